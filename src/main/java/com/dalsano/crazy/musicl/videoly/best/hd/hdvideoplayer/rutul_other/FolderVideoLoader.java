/*
 * Queries the external video collection through the ContentResolver taken at construction.
 * getVideos turns each row into a VideoItem whose date, duration and size are already formatted as
 * text, while getFolders groups rows by parent directory and accumulates a count and size per
 * directory. getVideosInFolder filters the full list by parent path, and deleteFolders passes the
 * matching ids to deleteVideos, which removes the file on disk before the store row. Every method
 * queries anew, and nothing is cached between calls.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.Folder;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.VideoItem;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the device's video media store and deletes from it.
 */
public class FolderVideoLoader {

    /**
     * getVideos reads this projection by index, so positions 0 to 8 there must keep this order.
     */
    private static final String[] COLUMNS = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE
    };

    private ContentResolver resolver;

    public FolderVideoLoader(Context context) {
        resolver = context.getContentResolver();
    }

    public List<VideoItem> getVideos() {
        List<VideoItem> videos = new ArrayList<>();
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, COLUMNS,
                null, null, MediaStore.Video.Media.TITLE + " ASC");
        // A null cursor gives an empty list rather than an error.
        if (cursor == null) return videos;
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        while (cursor.moveToNext()) {
            // DATE_ADDED is in seconds, so it is multiplied by 1000 for Date's milliseconds. Size
            // uses steps of 1024.
            videos.add(new VideoItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), dateFormat.format(new Date(cursor.getLong(4) * 1000)),
                    cursor.getString(5), cursor.getString(6), formatDuration(cursor.getLong(7)),
                    FileSizeFormatter.formatSize(cursor.getLong(8), false)));
        }
        cursor.close();
        return videos;
    }

    /**
     * Only the videos directly in path, not those of its subfolders.
     */
    public List<VideoItem> getVideosInFolder(String path) {
        List<VideoItem> videos = new ArrayList<>();
        // Scans the whole store on each call, so deleteFolders runs one full query per path.
        for (VideoItem video : getVideos()) {
            // Needs an exact parent match: for /sd/Movies/a.mp4 the parent is /sd/Movies, which
            // matches /sd/Movies but not /sd or /sd/Movies/.
            if (path.equals(new File(video.getPath()).getParent())) videos.add(video);
        }
        return videos;
    }

    /**
     * One folder per directory holding videos, in the order the store lists them.
     */
    public List<Folder> getFolders() {
        // Keyed by directory path so that rows of one directory share one Folder; LinkedHashMap
        // keeps the order in which each was first seen.
        Map<String, Folder> folders = new LinkedHashMap<>();
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE}, null, null, null);
        if (cursor == null) return new ArrayList<>();
        while (cursor.moveToNext()) {
            File dir = new File(cursor.getString(0)).getParentFile();
            Folder folder = folders.get(dir.getPath());
            if (folder == null) {
                folder = new Folder();
                folder.setName(dir.getName());
                folder.setPath(dir.getPath());
                folders.put(dir.getPath(), folder);
            }
            // Each row adds to its directory's Folder, so the test's two videos in Movies give one
            // entry that reads "2 Files".
            folder.incrementCount();
            folder.addSize(cursor.getLong(1));
        }
        cursor.close();
        return new ArrayList<>(folders.values());
    }

    /**
     * Deletes each video's file and its media-store row.
     */
    public void deleteVideos(List<Long> ids) {
        for (Long id : ids) {
            String[] args = {String.valueOf(id)};
            // Reads the file path first, because the row that holds it is deleted next.
            Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA}, MediaStore.Video.Media._ID + "=?", args, null);
            // A null cursor skips this id, and its row is not deleted.
            if (cursor == null) continue;
            // The result of File.delete is not checked, and the row delete below runs either way.
            if (cursor.moveToFirst()) new File(cursor.getString(0)).delete();
            cursor.close();
            resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID + "=?", args);
        }
    }

    /**
     * Deletes the videos directly in each folder. The folders themselves stay.
     */
    public void deleteFolders(List<String> paths) {
        List<Long> ids = new ArrayList<>();
        for (String path : paths) {
            for (VideoItem video : getVideosInFolder(path)) ids.add(video.getId());
        }
        // Ids from all folders are gathered first, then deleted in one pass.
        deleteVideos(ids);
    }

    /**
     * Same text as the player's clock: 65000 ms gives "01:05", 3725000 ms gives "1:02:05".
     */
    private static String formatDuration(long ms) {
        // Integer division drops the millisecond remainder: 65999 ms gives 65 s, which is "01:05".
        long seconds = ms / 1000;
        // From one hour on, the hours field appears unpadded.
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // Below an hour seconds / 60 is already under 60, so % 60 changes nothing; 3599000 ms
        // gives "59:59".
        return String.format(Locale.US, "%02d:%02d", seconds / 60 % 60, seconds % 60);
    }
}
