/*
 * Lists video files in a RecyclerView, each row showing the video's thumbnail and the last segment
 * of its file path. The adapter keeps the caller's ArrayList and reads it on every bind and count,
 * so changes to that list appear only after the caller notifies the adapter.
 */
package com.elbevik.baoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.model.VideoModel;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's videos: each cell shows the thumbnail and the file name.
 */
public class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.ViewHolder> {
    private final ArrayList<VideoModel> dataSource;

    public VideoRecyclerAdapter(ArrayList<VideoModel> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoModel item = dataSource.get(position);
        ImageViewHelper.display(holder.mThumb, item.getVideoThumb());
        // Only the part after the last separator is shown, e.g. "/sdcard/DCIM/clip.mp4" gives
        // "clip.mp4"; getFilePath must not return null, because the File constructor rejects it.
        holder.mName.setText(new File(item.getFilePath()).getName());
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mThumb;
        TextView mName;

        public ViewHolder(View view) {
            super(view);
            mThumb = view.findViewById(R.id.iv_thumb);
            mName = view.findViewById(R.id.tv_name);
        }
    }
}
