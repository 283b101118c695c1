/*
 * Shows brand items in a RecyclerView with the same listitem_brand_grid row, showing name and
 * logo. Each tap is sent, with its item and position, to the ItemClickListener set through
 * setItemClickListener.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.ShaoBrandInfo;

import java.util.List;

/**
 * Grid of brands: logo and name.
 */
public class BrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ShaoBrandInfo.BrandItem> dataSource;
    private Context context;

    public interface ItemClickListener {
        void onItemClick(ShaoBrandInfo.BrandItem item, int position);
    }

    /**
     * Read when a row is tapped, not when it is bound, so it can be set or replaced at any time.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public BrandListAdapter(List<ShaoBrandInfo.BrandItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_brand_grid, parent, false);
        // An empty ViewHolder subclass is enough because onBindViewHolder finds the views on
        // itemView every time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {
        // There is no header here, so the adapter position is the data index.
        final int position = adapterPosition;
        final ShaoBrandInfo.BrandItem item = dataSource.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.getName());
        ImageViewHelper.display((ImageView) row.findViewById(R.id.img_cover), item.getImage_url());
        // Replaced on every bind so that a recycled row reports its current item and not the one
        // it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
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
