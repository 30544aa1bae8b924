/*
 * Holds one folder's name, path, video count and total size; count and size grow one entry at a
 * time through incrementCount and addSize. Equality compares names only, with null matching null,
 * so two folders with the same name but different paths are equal.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models;

public class Folder {
    private String name = null;
    private long count = 0;
    private long size  = 0;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String n) {
        name = n;
    }

    public long getSize() { return size; }

    public long getCount() {
        return count;
    }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public void incrementCount() {
        count++;
    }

    /**
     * Adds b as given; the total is in whatever unit callers pass.
     */
    public void addSize(long b) {
        size += b;
    }

    @Override
    public boolean equals(Object o) {
        // isAssignableFrom also accepts subclasses of Folder.
        if(o != null && Folder.class.isAssignableFrom(o.getClass())) {
            final Folder other = (Folder) o;
            if(name != null) {
                return name.equals(other.name);
            } else if(other.name == null) {
                return true;
            }
        }
        return false;
    }

    // Equal folders have equal names, so the name alone gives the hash.
    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
