package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.VideoItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The RECENT tab's videos, latest first, kept as one Gson list in the "recent" preferences.
 */
public class MediaStoreHelper {

    public static void onVideoOpened(Context context, VideoItem video) {
        List<VideoItem> videos = getVideos(context);
        if (videos == null) videos = new ArrayList<>();
        // A video opened again moves to the top instead of showing twice.
        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i).getPath().equals(video.getPath())) {
                videos.remove(i);
                break;
            }
        }
        videos.add(0, video);
        save(context, videos);
    }

    /**
     * Returns null when no video was opened yet.
     */
    public static List<VideoItem> getVideos(Context context) {
        String json = prefs(context).getString("videos", null);
        if (json == null) return null;
        return new Gson().fromJson(json, new TypeToken<List<VideoItem>>() {}.getType());
    }

    public static void deleteVideo(Context context, int position) {
        List<VideoItem> videos = getVideos(context);
        if (videos != null && position < videos.size()) {
            videos.remove(position);
            save(context, videos);
        }
    }

    private static void save(Context context, List<VideoItem> videos) {
        prefs(context).edit().putString("videos", new Gson().toJson(videos)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("recent", Context.MODE_PRIVATE);
    }
}
