/*
 * Feeds a list of video items to a RecyclerView, inflating layout_media_list_item into a
 * PlayerViewHolder for each row. On every bind, the item at that position and the Glide
 * RequestManager given to the constructor are passed to the holder's onBind, which fills the row.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calviren.elbevik.R;
import com.elbevik.webapi.model.VideoInfo;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public class MediaRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<VideoInfo.VideoItem> mediaObjects;
    private RequestManager requestManager;

    public MediaRecyclerAdapter(ArrayList<VideoInfo.VideoItem> mediaObjects, RequestManager requestManager) {
        this.mediaObjects = mediaObjects;
        this.requestManager = requestManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlayerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_media_list_item, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder creates only PlayerViewHolder rows.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PlayerViewHolder) holder).onBind(mediaObjects.get(position), requestManager);
    }

    @Override
    public int getItemCount() {
        return mediaObjects.size();
    }
}
