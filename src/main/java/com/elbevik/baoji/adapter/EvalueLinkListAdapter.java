/*
 * Lists evaluation links, one listitem_evalue_link row per item showing the publisher logo,
 * publisher name and link title, and reports row taps to an optional listener. onCreateViewHolder
 * inflates the row, the holder binds its views through ButterKnife, and onBindViewHolder fills
 * them from dataSource at the given position.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.LinkInfo;

import java.util.List;

/**
 * 评论链接列表
 */

public class EvalueLinkListAdapter extends RecyclerView.Adapter<EvalueLinkListAdapter.ViewHolder> {
    public List<LinkInfo.LinkItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;

    public EvalueLinkListAdapter(List<LinkInfo.LinkItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_evalue_link, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Forwards to the two-argument bind in the base class, so payloads are ignored and the
        // full row is rebound.
        super.onBindViewHolder(holder, position, payloads);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LinkInfo.LinkItem item = dataSource.get(position);
        ImageViewHelper.display(holder.mImgMain, item.getPublisher_logo_url());
        // The title view shows the publisher and the content view shows the link title.
        holder.mTitle.setText(item.getPublisher());
        holder.mContent.setText(item.getTitle());

        // Replaced on each bind so a recycled row reports its current item and the position it was
        // bound at; with no listener set, taps are dropped.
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

    public interface ItemClickListener {
        /**
         * Gets the tapped link item and its bound position.
         */
        void onItemClick(LinkInfo.LinkItem current, int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_main)
        ImageView mImgMain;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_content)
        TextView mContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
