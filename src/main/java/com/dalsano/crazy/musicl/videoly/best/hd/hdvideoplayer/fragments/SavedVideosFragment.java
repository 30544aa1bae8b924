/*
 * Lists the videos returned by MediaStoreHelper.getVideos and opens the player on the tapped one.
 * Touches on the list pass through onInterceptTouchEvent into a gesture detector. A confirmed
 * single tap finds the row under the finger, onVideoClick turns it into an adapter position, and
 * playVideo sends that index with the whole list to Rutul_VideoPlayer. The videos field and the
 * adapter share one list object, so adapter positions index it directly.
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
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_VideoPlayer;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.adapter.VideoAdapter;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.VideoItem;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.MediaStoreHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SavedVideosFragment extends Fragment implements RecyclerView.OnItemTouchListener {
    /**
     * Read from the "pref_ads" preferences in onCreateView; it is 0 when the key has never been
     * written.
     */
    int adsConst;
    private VideoAdapter videosAdapter;
    private RecyclerView videosList;
    private Context context;
    SharedPreferences prefs;
    /**
     * Keeps this empty initial list when getVideos returns null, so the adapter is never handed
     * null.
     */
    private List<VideoItem> videos = new ArrayList<>();
    private GestureDetectorCompat gestureDetector;
    int clickedPosition;

    public SavedVideosFragment() {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.rutul_tab_3, container, false);

        // MODE_PRIVATE keeps this preference file readable only by this app.
        prefs = getActivity().getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        adsConst = prefs.getInt("ads_const", 0);

        context = getActivity();

        List<VideoItem> savedVideos = MediaStoreHelper.getVideos(context);

        if (savedVideos != null) {
            // From here on the adapter and playVideo share this returned list.
            videos = savedVideos;
        }

        videosAdapter = new VideoAdapter(context, videos);
        videosList = (RecyclerView) rootView.findViewById(R.id.rv_videos);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        videosList.setLayoutManager(layoutManager);
        videosList.setHasFixedSize(true);
        videosList.setAdapter(videosAdapter);
        videosList.setLayoutManager(new LinearLayoutManager(context));
        // The fragment watches the list's touches itself, so rows need no listeners of their own.
        videosList.addOnItemTouchListener(this);
        gestureDetector = new GestureDetectorCompat(context, new SavedVideoTapListener());

        return rootView;
    }

    private class SavedVideoTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A tap that hits no row yields null, which onVideoClick ignores.
            onVideoClick(videosList.findChildViewUnder(e.getX(), e.getY()));
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }
    }

    private void onVideoClick(View view) {

        // Only a tap on a video row gets through; null or other views return.
        if (view == null || view.getId() != R.id.video_item) return;
        // Gives -1 (NO_POSITION) if the row has no adapter position, and playVideo then starts
        // nothing.
        clickedPosition = videosList.getChildAdapterPosition(view);
        playVideo(clickedPosition);

    }

    /**
     * An entry whose path is null is not started. Otherwise the player gets the index, say 4, and
     * the full list, so it can begin at videos.get(4).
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

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        // Returning false lets the list scroll and handle touches as usual; the detector only
        // observes the stream.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    /**
     * Never receives events, since onInterceptTouchEvent never claims the stream.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }
}
