/*
 * Lists every video held in Rutul_First.videos and opens the player on the tapped one. Touches on
 * the list pass through onInterceptTouchEvent into a gesture detector. A confirmed single tap is
 * mapped to the row under the finger, onVideoClick turns it into an adapter position, and
 * playVideo sends that index with the whole list to Rutul_VideoPlayer. The adapter and the videos
 * field hold the same list object, so positions index it directly.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_First;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_VideoPlayer;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.adapter.VideoAdapter;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.VideoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideosFragment extends Fragment implements RecyclerView.OnItemTouchListener {
    /**
     * Loaded from the "pref_ads" preferences in onCreateView; 0 if the key is absent.
     */
    int adsConst;

    int clickedPosition;
    private VideoAdapter videosAdapter;
    private RecyclerView videosList;
    private Context context;
    SharedPreferences prefs;

    private List<VideoItem> videos = new ArrayList<>();
    private GestureDetectorCompat gestureDetector;

    public VideosFragment() {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.rutul_tab_2, container, false);

        prefs = getActivity().getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        adsConst = prefs.getInt("ads_const", 0);
        // Takes the reference held by Rutul_First, so this tab shows that list's contents as they
        // are at this moment.
        videos = Rutul_First.videos;
        context = getActivity();


        videosAdapter = new VideoAdapter(context, videos);
        videosList = (RecyclerView) rootView.findViewById(R.id.rv_videos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        videosList.setLayoutManager(layoutManager);
        videosList.setHasFixedSize(true);
        videosList.setAdapter(videosAdapter);
        videosList.setLayoutManager(new LinearLayoutManager(context));
        // The fragment watches the list's touches itself, so rows need no click listeners.
        videosList.addOnItemTouchListener(this);
        gestureDetector = new GestureDetectorCompat(context, new VideoTapListener());

        return rootView;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        // The detector only observes; returning false leaves scrolling and touch handling to the
        // list.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    /**
     * Never receives events, because the stream is never intercepted.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    private class VideoTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // findChildViewUnder gives null for a tap below the last row.
            onVideoClick(videosList.findChildViewUnder(e.getX(), e.getY()));
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }
    }

    private void onVideoClick(View view) {

        // Only taps on a video row continue; null and other views are dropped.
        if (view == null || view.getId() != R.id.video_item) return;

        // The position is -1 if the row has no adapter position, and playVideo then returns early.
        clickedPosition = videosList.getChildAdapterPosition(view);
        playVideo(clickedPosition);
    }

    /**
     * For index 2 the player receives "video_index" 2 and the whole list under "video_list", both
     * inside the "video_info" Bundle. An entry with a null path starts nothing.
     */
    private void playVideo(int index) {

        if (index < 0) return;

        Intent videoPlayer = new Intent(getActivity(), Rutul_VideoPlayer.class);

        if (videos.get(index).getPath() != null) {

            Bundle extras = new Bundle();
            extras.putInt("video_index", index);
            extras.putSerializable("video_list", (Serializable) videos);
            videoPlayer.putExtra("video_info", extras);
            startActivity(videoPlayer);

        }
    }
}
