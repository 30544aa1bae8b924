/*
 * Shows a list of Folder objects in a RecyclerView, one row per folder with its name and file
 * count, and gives each row a popup menu to delete the folder or show its details.
 * onCreateViewHolder inflates a row through createFolderViewHolder, and onBindViewHolder fills it
 * through bindFolder, which also attaches the menu listener. A delete confirmed in the dialog
 * removes the row from the folders list first and then asks FolderVideoLoader to delete the folder
 * by its path. The adapter keeps the caller's list reference, so removals made here change that
 * list for the caller too.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.models.Folder;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.FileSizeFormatter;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_other.FolderVideoLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    /**
     * Maps row positions to a selected flag; a position with no entry reads as unselected.
     */
    private SparseBooleanArray selectedItems;
    private Context context;
    /**
     * Backing list for the rows: getItemCount, every bind and every menu action read it directly,
     * and removeFolder changes it, so it must stay in step with the notify calls.
     */
    private List<Folder> folders;
    /**
     * Holds the dialog layout inflated most recently; each menu action overwrites it, so it only
     * refers to the dialog just built.
     */
    private View dialogView;


    public FolderAdapter(Context context, List<Folder> folders) {
        selectedItems = new SparseBooleanArray();
        this.context = context;
        this.folders = folders;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFolderViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        bindFolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so a removal has to reach the list before
        // notifyItemRemoved runs.
        return folders.size();
    }

    /**
     * The menu reads the row's position when an item is picked, not the one from this bind, so a
     * row moved up by a delete acts on the folder it shows.
     */
    public void bindFolder(final FolderViewHolder holder, final int position) {

        final Folder folder = folders.get(position);
        holder.nameText.setText(folder.getName());

        // The count is joined to a fixed suffix, so a count of 12 shows as "12 Files".
        holder.countText.setText(folder.getCount() + " Files");

        // Looks up the flag by the position of this bind, with false when no entry exists.
        if (selectedItems.get(position, false)) {
            holder.showSelected();

        } else {
            holder.showUnselected();
        }

        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu is anchored to the tapped menu button so it opens next to that row.
                final PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.getMenuInflater().inflate(R.menu.rutul_list_item_option, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new FolderMenuListener());

                popupMenu.show();

            }

            // A new listener instance is made on each tap, and it still reads the holder captured
            // at bind time.
            class FolderMenuListener implements PopupMenu.OnMenuItemClickListener {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    final int position = holder.getAdapterPosition();

                    if (item.getItemId() == R.id.menu_delete) {

                        LayoutInflater inflater = LayoutInflater.from(context);
                        // Inflated with no parent because the dialog does not exist yet;
                        // setContentView below attaches the view to it.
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

                                // The path is read before removeFolder because afterwards
                                // folders.get(position) would return the next folder: deleting row
                                // 2 of 5 would otherwise pass the path of the folder that was row
                                // 3.
                                List<String> selectedFoldersPath = new ArrayList<>();
                                selectedFoldersPath.add(folders.get(position).getPath());

                                // The row leaves the list and the screen before FolderVideoLoader
                                // deletes the folder, so the list updates even while the deletion
                                // is still running.
                                removeFolder(position);
                                new FolderVideoLoader(context)
                                        .deleteFolders(selectedFoldersPath);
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
                        dialogView = inflater.inflate(R.layout.rutul_dialog_box_details_folder, null);

                        TextView folder_path = (TextView) dialogView.findViewById(R.id.folder_path);
                        TextView total_video = (TextView) dialogView.findViewById(R.id.total_videos);
                        TextView size = (TextView) dialogView.findViewById(R.id.size);

                        Button OkButton = (Button) dialogView.findViewById(R.id.btn_ok);

                        TextView folder_name = (TextView) dialogView.findViewById(R.id.folder_name);

                        folder_name.setText(folders.get(position).getName());
                        folder_path.setText(folders.get(position).getPath());
                        // Locale.US keeps the count in ASCII digits whatever the device's language
                        // is.
                        total_video.setText(String.format(Locale.US, "%d", folders.get(position).getCount()));
                        size.setText(FileSizeFormatter.formatSize(folders.get(position).getSize(), false));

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

    public FolderViewHolder createFolderViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the RecyclerView to add the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rutul_folder_item, parent, false);

        return new FolderViewHolder(view);
    }

    /**
     * Caches the row's views once per holder so binds do not repeat findViewById.
     */
    static class FolderViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        TextView nameText;
        TextView countText;
        ImageView menuButton;

        FolderViewHolder(View view) {

            super(view);
            layout = (RelativeLayout) view.findViewById(R.id.folder_item_layout);
            nameText = (TextView) view.findViewById(R.id.tv_folder_name);
            countText = (TextView) view.findViewById(R.id.tv_total_videos);
            menuButton = (ImageView) view.findViewById(R.id.img_menu);
        }

        public void showUnselected() {

        }

        public void showSelected() {

        }

    }

    /**
     * Removes one folder from the list and tells the RecyclerView; the position must lie in
     * 0..size-1 or List.remove throws IndexOutOfBoundsException.
     */
    public void removeFolder(int position) {

        folders.remove(position);

        // notifyItemRemoved animates just this row, and rows below keep their views but take new
        // adapter positions, which is why the menu reads getAdapterPosition rather than the bound
        // position.
        notifyItemRemoved(position);
    }
}
