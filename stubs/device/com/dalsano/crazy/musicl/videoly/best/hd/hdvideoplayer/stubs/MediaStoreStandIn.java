// Stand-in for the device's video media store (authority "media"): one SQLite table with the
// MediaStore.Video columns the app reads, filled from a folder of video files.
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Locale;

public class MediaStoreStandIn extends ContentProvider {

    private SQLiteDatabase db;

    /**
     * Installs the store for the "media" authority with one row per video file under folder,
     * subfolders included, and the device's media player that plays them.
     */
    public static MediaStoreStandIn register(File folder) {
        MediaPlayerStandIn.install();
        MediaStoreStandIn store = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        store.add(folder);
        return store;
    }

    /**
     * Writes an MP4 header that holds only the duration (mvhd) and one video track's size (tkhd).
     */
    public static void writeMp4(File file, long durationMs, int width, int height) throws IOException {
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        out.writeInt(8 + 108 + 8 + 92);
        out.writeBytes("moov");
        out.writeInt(108);
        out.writeBytes("mvhd");
        out.write(new byte[12]);
        out.writeInt(1000);
        out.writeInt((int) durationMs);
        out.write(new byte[80]);
        out.writeInt(8 + 92);
        out.writeBytes("trak");
        out.writeInt(92);
        out.writeBytes("tkhd");
        out.write(new byte[76]);
        out.writeInt(width << 16);
        out.writeInt(height << 16);
        out.close();
    }

    private void add(File folder) {
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            String mimeType = mimeType(name);
            if (file.isDirectory()) {
                add(file);
            } else if (mimeType != null) {
                ContentValues row = new ContentValues();
                row.put(MediaStore.Video.Media.TITLE, name.substring(0, name.lastIndexOf('.')));
                row.put(MediaStore.Video.Media.DISPLAY_NAME, name);
                row.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
                row.put(MediaStore.Video.Media.SIZE, file.length());
                row.put(MediaStore.Video.Media.DATE_ADDED, file.lastModified() / 1000);
                row.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
                try {
                    // Only MP4 headers are parsed, so files such as mkv or webm get no duration or
                    // resolution in this stub, while a device's media scanner reads those for
                    // formats it supports.
                    readHeader(file, row);
                } catch (IOException e) {
                    // Not an MP4 or cut short: duration and resolution stay empty.
                }
                insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
            }
        }
    }

    private static String mimeType(String name) {
        switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US)) {
            case "mp4": case "m4v": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "mov": return "video/quicktime";
            case "mkv": return "video/x-matroska";
            case "webm": return "video/webm";
            case "avi": return "video/avi";
            default: return null;
        }
    }

    /** Puts the file's MP4 duration and resolution, where its header gives them, into row. */
    static void readHeader(File file, ContentValues row) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            readBoxes(in, 0, in.length(), row);
        } finally {
            in.close();
        }
    }

    // Walks the MP4 boxes: duration from moov/mvhd, resolution from the first trak/tkhd with a size.
    private static void readBoxes(RandomAccessFile in, long start, long end, ContentValues row) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            String box = new String(type, "ISO-8859-1");
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) return;
            if (box.equals("moov") || box.equals("trak")) {
                readBoxes(in, pos + header, pos + size, row);
            } else if (box.equals("mvhd")) {
                int version = in.readByte();
                in.skipBytes(version == 1 ? 19 : 11);
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                if (timescale > 0) row.put(MediaStore.Video.Media.DURATION, duration * 1000 / timescale);
            } else if (box.equals("tkhd") && !row.containsKey(MediaStore.Video.Media.RESOLUTION)) {
                int version = in.readByte();
                in.skipBytes(version == 1 ? 87 : 75);
                int width = in.readInt() >>> 16;
                int height = in.readInt() >>> 16;
                if (width > 0 && height > 0) row.put(MediaStore.Video.Media.RESOLUTION, width + "x" + height);
            }
            pos += size;
        }
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " title TEXT, _display_name TEXT, _data TEXT, _size INTEGER, date_added INTEGER,"
                + " mime_type TEXT, duration INTEGER, resolution TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every query reads the one video table whatever the uri, so an item uri ending in a row
        // id still returns every row that matches the selection; the platform's MediaStore limits
        // that query to the one item.
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("video", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete likewise ignores the uri: with a null selection it removes every row even for an
        // item uri, where the platform's MediaStore removes only that item.
        return db.delete("video", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app never updates the media store");
    }

    @Override
    public String getType(Uri uri) {
        // Gives no MIME type for any uri, while the platform's MediaStore reports a type for its
        // video uris.
        return null;
    }
}
