/*
 * Lists price bands from a list of RankPriceItem, reusing the song row layout listitem_shao_music:
 * the title goes in tv_name and the band text in tv_artist. Rows get an anonymous plain
 * ViewHolder, so views are looked up again on each bind. Clicks go to the listener set by
 * setOnItemClickListener, if any, with the item and its bind-time position.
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
import com.elbevik.baoji.model.RankPriceItem;

import java.util.List;

/**
 * Price bands of the ranking: title, band and the rank of my earphone in its band.
 */
public class RankPriceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RankPriceItem> dataSource;
    private Context context;

    public interface ItemClickListener {
        void onItemClick(RankPriceItem item, int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public RankPriceListAdapter(List<RankPriceItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shao_music, parent, false);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; it
        // caches no views.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {
        final int position = adapterPosition;
        final RankPriceItem item = dataSource.get(position);
        // Example: content "A" and rank_content "B" give "A  B", with two spaces between them; a
        // null rank_content leaves just "A".
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.getTitle());
        // the band, and my earphone's rank where it falls in this band
        ((TextView) row.findViewById(R.id.tv_artist)).setText(item.getRank_content() == null
                ? item.getContent() : item.getContent() + "  " + item.getRank_content());
        // The listener is read at click time, so it may be set after the rows are bound.
        row.setOnClickListener(new View.OnClickListener() {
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
}
