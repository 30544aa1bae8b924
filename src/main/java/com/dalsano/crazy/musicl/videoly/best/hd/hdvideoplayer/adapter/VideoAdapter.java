/*
 * Shows a list of VideoItem objects in a RecyclerView, one card per video with title, duration,
 * resolution and a thumbnail, plus a popup menu to delete the video or show its details. bindVideo
 * fills the text, then starts a ThumbnailTask that turns the video's Uri back into a file path on
 * a background thread and hands that path to Glide on the main thread. Each holder keeps its own
 * task, so a rebind cancels the previous one, and onViewRecycled clears the image and loads the
 * default_video drawable. A confirmed delete removes the row from the videos list, then calls
 * MediaStoreHelper and FolderVideoLoader.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.adapter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.VideoItem;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.FileUriHelper;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.FolderVideoLoader;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.MediaStoreHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private Context context;
    /**
     * Backing list for the cards; getItemCount, binds and menu actions read it, and removeVideo
     * changes it in place.
     */
    private List<VideoItem> videos;
    /**
     * Maps row positions to a selected flag; a position with no entry reads as unselected.
     */
    private SparseBooleanArray selectedItems;
    /**
     * Carries the input Uri, the resolved path and the target ImageView between the background
     * step and the main-thread step; a new one is built on each bind.
     */
    class ThumbnailRequest {
        String path;
        Uri uri;
        ImageView target;
    }
    /**
     * Holds the dialog layout inflated most recently; each menu action replaces it.
     */
    View dialogView;

    public VideoAdapter(Context context, List<VideoItem> videos) {

        selectedItems = new SparseBooleanArray();
        this.context = context;
        this.videos = videos;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }
    @Override
    public void onViewRecycled(VideoViewHolder holder) {
        // Recycling is routed through clearHolder, which also calls the superclass method.
        clearHolder(holder);
    }
    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        bindVideo(holder, position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void bindVideo(final VideoViewHolder holder, final int position) {

        VideoItem video = videos.get(position);
        holder.titleText.setText(video.getTitle());
        holder.durationText.setText(video.getDuration());
        holder.resolutionText.setText(video.getResolution());

        // Only the Uri is built here on the main thread; turning it back into a path is left to
        // the background task.
        Uri uri = FileUriHelper.getUri(context, new File(video.getPath()));

        ThumbnailRequest request = new ThumbnailRequest();
        request.uri = uri;
        request.target = holder.thumbnail;

        // A recycled holder may still have a task running for its previous video; cancelling it
        // means a holder moved from video A to video B does not get A's thumbnail after B's is
        // requested.
        if (holder.thumbTask == null) {
            holder.thumbTask = new ThumbnailTask();
        } else {
            holder.thumbTask.cancel(true);
            holder.thumbTask = new ThumbnailTask();
        }

        // The request goes in as the first varargs element, which is the only one resolvePath
        // reads.
        holder.thumbTask.execute(request);

        if (selectedItems.get(position, false)) {

            holder.showSelected();

        } else
            holder.showUnselected();

        // Only the last row gets new layout params here: full width, with a height that wraps its
        // content.
        if (position == videos.size() - 1) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );

            holder.card.setLayoutParams(params);
        }

        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.getMenuInflater().inflate(R.menu.rutul_list_item_option, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new VideoMenuListener());

                popupMenu.show();

            }

            // A new listener is made on each tap and reads the holder captured at bind time.
            class VideoMenuListener implements PopupMenu.OnMenuItemClickListener {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The row's position now: a delete above moves it up before it is bound again.
                    final int position = holder.getAdapterPosition();

                    if (item.getItemId() == R.id.menu_delete) {


                        LayoutInflater inflater = LayoutInflater.from(context);
                        // Inflated with no parent because the dialog is created afterwards and
                        // attaches the view in setContentView.
                        dialogView = inflater.inflate(R.layout.rutul_dialog_box_delete, null);

                        TextView  message = (TextView) dialogView.findViewById(R.id.message);
                        TextView title_text = (TextView) dialogView.findViewById(R.id.title_text);

                        title_text.setText(context.getResources().getString(R.string.delete_video));
                        message.setText(context.getResources().getString(R.string.this_will_delete_video));

                        Button OkButton = (Button) dialogView.findViewById(R.id.btn_ok);
                        Button CancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);

                        final Dialog dialog = new Dialog(context);

                        dialog.setContentView(dialogView);
                        dialog.show();

                        OkButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // The id is read before removeVideo, because after the removal
                                // videos.get(position) would return the next video, or throw if
                                // this was the last row.
                                List<Long> selectedVideosId = new ArrayList<>();
                                selectedVideosId.add(videos.get(position).getId());

                                // The row leaves the list and the screen first, then the stored
                                // video is deleted through the two helpers.
                                removeVideo(position);
                                MediaStoreHelper.deleteVideo(context, position);
                                new FolderVideoLoader(context)
                                        .deleteVideos(selectedVideosId);

                                dialog.dismiss();

                            }
                        });

                        CancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();

                            }
                        });

                    }

                    if (item.getItemId() == R.id.menu_details) {

                        LayoutInflater inflater = LayoutInflater.from(context);
                        // Uses the video details layout, which has one field for each VideoItem
                        // getter read below.
                        dialogView = inflater.inflate(R.layout.rutul_dialog_box_details_video, null);

                        TextView video_name = (TextView) dialogView.findViewById(R.id.video_name);
                        TextView video_path = (TextView) dialogView.findViewById(R.id.video_path);
                        TextView video_date_added = (TextView) dialogView.findViewById(R.id.video_date_added);
                        TextView video_Mime = (TextView) dialogView.findViewById(R.id.video_mime);
                        TextView video_resolution = (TextView) dialogView.findViewById(R.id.video_resolution);
                        TextView video_duration = (TextView) dialogView.findViewById(R.id.video_duration);
                        TextView video_size = (TextView) dialogView.findViewById(R.id.video_size);

                        Button OkButton = (Button) dialogView.findViewById(R.id.btn_ok);

                        TextView video_title = (TextView) dialogView.findViewById(R.id.video_title);

                        // These fields are read when the menu item is clicked, at the row's
                        // position then.
                        video_title.setText(videos.get(position).getTitle());

                        video_name.setText(videos.get(position).getName());
                        video_path.setText(videos.get(position).getPath());
                        video_date_added.setText(videos.get(position).getDateAdded());
                        video_Mime.setText(videos.get(position).getMimeType());
                        video_resolution.setText(videos.get(position).getResolution());
                        video_duration.setText(videos.get(position).getDuration());
                        video_size.setText(videos.get(position).getSize());

                        final Dialog dialog = new Dialog(context);

                        dialog.setContentView(dialogView);
                        dialog.show();

                        OkButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    dialog.dismiss();

                                }
                            });

                    }
                    // Returning true marks the click as handled for any menu item, including ids
                    // that match neither branch.
                    return true;
                }

            }
        });

    }

    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the card the RecyclerView's layout
        // params while leaving the RecyclerView to add the view.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rutul_video_item, parent, false);

        return new VideoViewHolder(view);
    }

    /**
     * Glide's clear cancels any pending load for this ImageView, and loading default_video
     * afterwards stops a recycled card from showing the previous video's frame.
     */
    public void clearHolder(VideoViewHolder holder) {
        super.onViewRecycled(holder);

        Glide.with(context).clear(holder.thumbnail);
        Glide.with(context)
                .load(R.drawable.default_video)
                .into(holder.thumbnail);
    }


    /**
     * Caches the card's views and holds the thumbnail task for the video currently bound, so the
     * next bind can cancel it.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        ThumbnailTask thumbTask;

        CardView card;
        TextView titleText;
        TextView durationText;
        TextView resolutionText;
        ImageView thumbnail;
        ImageView menuButton;

        VideoViewHolder(View view) {

            super(view);
            card = (CardView) view.findViewById(R.id.video_item);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            durationText = (TextView) view.findViewById(R.id.tv_duration);
            resolutionText = (TextView) view.findViewById(R.id.tv_resolution);
            thumbnail = (ImageView) view.findViewById(R.id.iv_video_thumb);
            menuButton = (ImageView)view. findViewById(R.id.img_menu);

        }


        public void showUnselected() {

        }

        public void showSelected() {

        }
    }

    // Resolves the video's file path off the main thread, then loads it into the thumbnail view.
    private class ThumbnailTask extends AsyncTask<ThumbnailRequest, Void, ThumbnailRequest> {

        /**
         * Private, so only this adapter creates tasks, one per bind.
         */
        private ThumbnailTask() {

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ThumbnailRequest doInBackground(ThumbnailRequest... params) {
            // Runs on a background thread, so the path lookup does not block scrolling.
            return resolvePath(params);
        }

        @Override
        protected void onPostExecute(ThumbnailRequest request) {
            // Runs on the main thread, where Glide may be started on the ImageView.
            loadThumbnail(request);
        }

        /**
         * Reads only the first request and fills its path in place, returning the same object for
         * onPostExecute.
         */
        public final ThumbnailRequest resolvePath(ThumbnailRequest... requests) {

            ThumbnailRequest request = requests[0];
            request.path = FileUriHelper.getPath(context, request.uri);

            return request;
        }

        public void loadThumbnail(ThumbnailRequest request) {

            // A task cancelled by a rebind stops here, leaving the ImageView to the newer task.
            if (isCancelled()) {
                return;
            }

            Uri uri = null;

            // If the path could not be resolved, building the File throws; uri then stays null and
            // Glide is given null.
            try {
                uri = Uri.fromFile(new File(request.path));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Glide.with(context)
                    .load(uri)
                    .into(request.target);
        }
    }
    /**
     * Removes one video and notifies the RecyclerView; the position must lie in 0..size-1 or
     * List.remove throws IndexOutOfBoundsException, and rows below shift up by one position.
     */
    public void removeVideo(int position) {

        videos.remove(position);

        notifyItemRemoved(position);
    }

}
