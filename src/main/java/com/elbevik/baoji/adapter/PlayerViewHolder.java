/*
 * Holds the views of one video row and, in onBind, fills the title, publisher and first-frame
 * thumbnail from a VideoItem, using the Glide RequestManager the caller passes in.
 */
package com.elbevik.baoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.calviren.elbevik.R;
import com.elbevik.webapi.model.VideoInfo;

/**
 * One video row: its first frame, title and publisher. The list's player plays the row's video in
 * media_container.
 */
public class PlayerViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout mediaContainer;
    public ImageView thumbnail;
    public TextView title;
    public TextView publisher;

    public PlayerViewHolder(View itemView) {
        super(itemView);
        mediaContainer = itemView.findViewById(R.id.media_container);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        title = itemView.findViewById(R.id.tv_title);
        publisher = itemView.findViewById(R.id.tv_publisher);
    }

    public void onBind(VideoInfo.VideoItem item, RequestManager requestManager) {
        // Tagging the row view with this holder lets code that holds only the row view reach this
        // holder and its mediaContainer through getTag.
        itemView.setTag(this);
        title.setText(item.getTitle());
        publisher.setText(item.getPublisher());
        // Loading through the caller's RequestManager ties the request to that caller's lifecycle,
        // and a reused row's earlier load into this ImageView is replaced.
        requestManager.load(item.getFirst_frame_url()).into(thumbnail);
    }
}
