/*
 * Lists songs from a list of MusicItem, putting each song's name and artist into a
 * listitem_shao_music row. The RecyclerView creates rows through onCreateViewHolder, which caches
 * the two text views, and onBindViewHolder fills them by position. A row tap passes the song and
 * its bind-time position to the listener set by setOnItemClickListener, and does nothing if none
 * is set.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.webapi.model.ShaoMusicInfo;

import java.util.List;

/**
 * Songs of a sleep scene: name and artist.
 */
public class ShaoMusicListAdapter extends RecyclerView.Adapter<ShaoMusicListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; getItemCount reads its size on each call, so the caller must
     * notify the adapter after changing it.
     */
    private List<ShaoMusicInfo.MusicItem> dataSource;
    private Context context;

    public interface ItemClickListener {
        void onItemClick(ShaoMusicInfo.MusicItem item, int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener myClickListener) {
        this.mItemClickListener = myClickListener;
    }

    public ShaoMusicListAdapter(List<ShaoMusicInfo.MusicItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shao_music, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ShaoMusicInfo.MusicItem item = dataSource.get(position);
        holder.mName.setText(item.getName());
        holder.mArtist.setText(item.getArtist());
        // Set anew on each bind, so a recycled row reports the song it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mArtist;

        ViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.tv_name);
            mArtist = view.findViewById(R.id.tv_artist);
        }
    }
}
