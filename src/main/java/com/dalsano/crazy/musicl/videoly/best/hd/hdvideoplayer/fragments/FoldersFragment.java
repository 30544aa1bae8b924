/*
 * Shows a list of folders and, on a single tap, swaps it in place for a list of that folder's
 * videos. Touches on the folder list pass through onInterceptTouchEvent into a gesture detector. A
 * confirmed single tap finds the row under the finger and hands it to onFolderClick, which loads
 * the folder's videos, flips which of the two lists is visible and attaches a click listener that
 * calls playVideo. The fields folders and videos are shared by these steps: each list's adapter
 * positions index straight into the field it was built from. The root view's key listener reverses
 * the swap.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.ItemClickSupport;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_First;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.Rutul_VideoPlayer;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.adapter.FolderAdapter;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.adapter.VideoAdapter;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.Folder;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.VideoItem;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.FolderVideoLoader;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoldersFragment extends Fragment implements RecyclerView.OnItemTouchListener {

    /**
     * Turns the raw touch stream of the folder list into confirmed single taps for
     * FolderTapListener; it is built in onCreateView right after the list starts sending touches.
     */
    GestureDetectorCompat gestureDetector;
    /**
     * Adapter position of the last tapped video row; it can be -1 (RecyclerView.NO_POSITION) when
     * the view has no adapter position, and playVideo drops that case.
     */
    int clickedPosition;
    
    private Context context;
    /**
     * After onCreateView this is the same list object as Rutul_First.folders, so folder-list
     * positions index it directly.
     */
    private List<Folder> folders = new ArrayList<>();
    /**
     * Replaced by a new list on each folder tap; the video adapter is built over that same object,
     * so its positions index it.
     */
    private List<VideoItem> videos = new ArrayList<>();
    private FolderAdapter foldersAdapter;
    private VideoAdapter videosAdapter;
    private RecyclerView foldersList, videosList;

    public FoldersFragment() {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // False because the fragment framework adds the returned view to the container itself.
        View rootView = inflater.inflate(R.layout.rutul_tab_1, container, false);
        context = getActivity();

        // Assigns the reference, so the adapter shows whatever Rutul_First.folders holds at this
        // moment.
        folders = Rutul_First.folders;

        foldersAdapter = new FolderAdapter(context, folders);
        foldersList = (RecyclerView) rootView.findViewById(R.id.rv_folders);
        videosList = (RecyclerView) rootView.findViewById(R.id.rv_folders_video);

        // Starts on the folder list; onFolderClick and BackKeyListener flip these two
        // visibilities.
        foldersList.setVisibility(View.VISIBLE);
        videosList.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        foldersList.setLayoutManager(layoutManager);
        foldersList.setHasFixedSize(true);
        foldersList.setAdapter(foldersAdapter);
        // The fragment observes touches for the whole list, so rows need no listeners of their
        // own; see onInterceptTouchEvent.
        foldersList.addOnItemTouchListener(this);
        gestureDetector = new GestureDetectorCompat(context, new FolderTapListener());

        rootView.setOnKeyListener(new BackKeyListener());

        return rootView;
    }

    public void onFolderClick(View view) {

        // A null view (tap below the last row) or any view other than a folder row is ignored.
        if(view == null || view.getId() != R.id.folder_item) return;

        // The row's adapter position indexes folders: tapping the third row gives pos 2, so
        // folders.get(2).getPath() is loaded below.
        int pos = foldersList.getChildAdapterPosition(view);
        Bundle args = new Bundle();
        args.putString("folder_path", folders.get(pos).getPath());
        args.putString("folder_name", folders.get(pos).getName());

        foldersList.setVisibility(View.GONE);
        videosList.setVisibility(View.VISIBLE);


        FolderVideoLoader folderVideoLoader=new FolderVideoLoader(getActivity());
        // The loader runs here on the calling thread, and its result becomes the list playVideo
        // indexes.
        videos = folderVideoLoader.getVideosInFolder(folders.get(pos).getPath());
        videosAdapter = new VideoAdapter(getActivity(), videos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        videosList.setLayoutManager(layoutManager);
        videosList.setHasFixedSize(true);
        videosList.setAdapter(videosAdapter);
        videosList.setLayoutManager(new LinearLayoutManager(context));

        // Taps on video rows go through ItemClickSupport, because the gesture detector is attached
        // only to the folder list.
        ItemClickSupport.get(videosList)
                .setOnItemClickListener(new FolderItemClickListener());
        // Shows a StartApp ad after each folder is opened.
        StartAppAd.showAd(context);
    }

    /**
     * A negative index, such as -1 from a row with no adapter position, starts nothing. Otherwise
     * the player gets the index and the whole list in a Bundle nested under "video_info". An entry
     * whose path is null is not started.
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

    private class FolderItemClickListener implements ItemClickSupport.OnItemClickListener {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            // Takes the position from v, not from the position argument, then plays that entry.
            clickedPosition = videosList.getChildAdapterPosition(v);
            playVideo(clickedPosition);
        }
    }

    private class FolderTapListener extends GestureDetector.SimpleOnGestureListener {
        private FolderTapListener() {

        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // findChildViewUnder returns null when the tap hits no row, and onFolderClick then
            // returns at once.
            onFolderClick(foldersList.findChildViewUnder(e.getX(), e.getY()));
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }
    }

    // Any key event switches back from a folder's videos to the folder list.
    private class BackKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            foldersList.setVisibility(View.VISIBLE);
            videosList.setVisibility(View.GONE);

            return true;
        }
    }

    /**
     * Returning false leaves scrolling and row handling to the list; the detector only watches the
     * stream for taps.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        gestureDetector.onTouchEvent(e);
        return false;
    }

    /**
     * Never receives events, because onInterceptTouchEvent never claims the touch stream.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

}
