/*
 * Plain record of one video with no setters. The loader builds it from a media-store row. It is
 * Serializable so the player tests can pass a list of them in a Bundle, and the recent list stores
 * it through Gson.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models;

import java.io.Serializable;

/**
 * One video of the media store. Every field but the id is kept as the text the rows and the
 * details dialog show.
 */
public class VideoItem implements Serializable {
    /**
     * Media-store row id, which deleteVideos uses to look up the row.
     */
    private long id;
    private String title;
    private String name;
    /**
     * Absolute file path. Repeat opens in the recent list are matched by it, and getVideosInFolder
     * matches its parent directory.
     */
    private String path;
    private String dateAdded;
    private String mimeType;
    private String resolution;
    /**
     * Already formatted, for example "01:05", not milliseconds.
     */
    private String duration;
    /**
     * Already formatted, for example "1.5 MB", not bytes.
     */
    private String size;

    public VideoItem(long id, String title, String name, String path, String dateAdded,
                     String mimeType, String resolution, String duration, String size) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.path = path;
        this.dateAdded = dateAdded;
        this.mimeType = mimeType;
        this.resolution = resolution;
        this.duration = duration;
        this.size = size;
    }

    public long getId() { return id; }

    public String getTitle() { return title; }

    public String getName() { return name; }

    public String getPath() { return path; }

    public String getDateAdded() { return dateAdded; }

    public String getMimeType() { return mimeType; }

    public String getResolution() { return resolution; }

    public String getDuration() { return duration; }

    public String getSize() { return size; }
}
