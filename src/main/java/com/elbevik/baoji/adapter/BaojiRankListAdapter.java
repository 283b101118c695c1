/*
 * Puts an optional header view at adapter position 0 and the ranking rows after it.
 * getItemViewType, onCreateViewHolder and onBindViewHolder agree on type 0 for the header and type
 * 1 for rows, and onBindViewHolder subtracts one from the adapter position when a header is set to
 * reach the data index. Each row shows the brand and model name, a count followed by 人在煲, a cover
 * picture, and a place number counted from 4, and passes taps to the ItemClickListener.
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
import com.elbevik.webapi.model.BaojiRankInfo;

import java.util.List;

/**
 * Burn-in ranking below its header: place, model and how many burnt it in.
 */
public class BaojiRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BaojiRankInfo.RankItem> dataSource;
    private Context context;
    /**
     * A view supplied by the caller and shown as is; null means no header.
     */
    private View mHeaderView;

    public interface ItemClickListener {
        void onItemClick(BaojiRankInfo.RankItem item, int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public BaojiRankListAdapter(List<BaojiRankInfo.RankItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    /** The top of the ranking, shown above the rows. */
    public void setHeaderView(View headerView) {
        // A full refresh is needed because adding or removing the header shifts both the count and
        // the type of every position.
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while one is set; without a header every
        // position is a row.
        return mHeaderView != null && position == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the view given to setHeaderView instead of inflating one; rows
        // inflate listitem_baoji_rank.
        View view = viewType == 0 ? mHeaderView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_baoji_rank, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {
        // The header was filled by whoever supplied it, so nothing is bound here.
        if (getItemViewType(adapterPosition) == 0) {
            return;
        }
        // With a header, adapter position 1 is data index 0 and shows place 4; without one,
        // adapter position 0 is data index 0 and also shows place 4.
        final int position = mHeaderView != null ? adapterPosition - 1 : adapterPosition;
        final BaojiRankInfo.RankItem item = dataSource.get(position);
        // Rows have no cached holder fields, so each bind looks up the views with findViewById.
        View row = holder.itemView;
        // the three at the top are in the header, so the rows start at place 4
        ((TextView) row.findViewById(R.id.tv_index)).setText(String.valueOf(position + 4));
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.getBrand_name() + " " + item.getName());
        ((TextView) row.findViewById(R.id.tv_count)).setText(item.getCount() + "人在煲");
        ImageViewHelper.display((ImageView) row.findViewById(R.id.img_cover), item.getImage_url());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the data index, not the adapter position.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Ten items plus a header give 11 positions, and an empty list with a header still shows
        // the header alone.
        return dataSource.size() + (mHeaderView != null ? 1 : 0);
    }
}
