/*
 * Shows a list of AppAd entries as RecyclerView rows built from a layout the caller supplies. Each
 * row's icon is loaded through Picasso, and tapping a row opens the store listing for that app's
 * package. AppViewHolder looks up the row views once, and onBindViewHolder fills them for a given
 * position. The list, layout resource and context are set in the constructor and never reassigned.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.R;
import com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.rutul_Ads.model.data.AppAd;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    private List<AppAd> apps;
    /**
     * The layout must contain single_main_layout as a LinearLayout, two TextViews and an ImageView
     * with the ids AppViewHolder looks up, or the casts or setters there fail.
     */
    private int layoutRes;
    private Context context;

    public AppListAdapter(List<AppAd> apps, int layoutRes, Context context) {

        this.apps = apps;
        this.layoutRes = layoutRes;
        this.context = context;

    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(this.layoutRes, parent, false);
        return new AppViewHolder(v);

    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        Picasso.get().load(apps.get(position).getIconUrl()).into(holder.icon);
        holder.downloads.setText(apps.get(position).getDownloads());
        holder.appName.setText(apps.get(position).getAppName());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // The click reads apps at the position captured when the row was bound. It
                    // builds a market: URI from that entry's package name, and no
                    // ActivityNotFoundException is caught here.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apps.get(position).getPackageName())));

            }
        });
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {

        TextView appName, downloads;
        ImageView icon;
        LinearLayout layout;

        AppViewHolder(View itemView) {

            super(itemView);
            this.layout = (LinearLayout) itemView.findViewById(R.id.single_main_layout);
            this.appName = (TextView) itemView.findViewById(R.id.tv_app_name_single);
            this.downloads = (TextView) itemView.findViewById(R.id.tv_app_downloads_single);
            this.icon = (ImageView) itemView.findViewById(R.id.img_single);

        }
    }

}
