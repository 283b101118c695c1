/*
 * Shows a list of link items in a RecyclerView, one inflated listitem_link row per item.
 * onCreateViewHolder inflates a row, and its ViewHolder binds the child views through ButterKnife.
 * onBindViewHolder then fills the image, the name and the button text from the item at that
 * position. When the list holds more than one item, each row becomes a fixed-width card with a
 * gray outline and an image rounded only at the top. Taps on the link button go to the listener
 * set through setOnItemClickListener, along with the item and its position.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.webapi.model.ShaoGoodDetailInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class LinkListAdapter extends RecyclerView.Adapter<LinkListAdapter.ViewHolder> {
    /**
     * getItemCount and onBindViewHolder read this list directly, so a change to it shows only once
     * the RecyclerView is notified.
     */
    public List<ShaoGoodDetailInfo.LinkItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(ShaoGoodDetailInfo.LinkItem item, int position);
    }

    public LinkListAdapter(List<ShaoGoodDetailInfo.LinkItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_link, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ShaoGoodDetailInfo.LinkItem item = dataSource.get(position);
        ImageViewHelper.display(holder.mImgMain, item.getImg_url());
        holder.btnLink.setText(item.getTitle());
        holder.mName.setText(item.getName());
        // with several links, show each as a fixed-width card
        if(dataSource.size() > 1) {
            // Scales 230 by the density factor WindowHelper returns, so with a factor of 3.0 the
            // card is 690 pixels wide; the height follows the content.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (230 * WindowHelper.getWinDensity(context)), ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.mLyMain.setLayoutParams(lp);
            holder.mLyItem.setBackgroundResource(R.drawable.background_line_gray);
            holder.mImgMain.setCornerRadius(10, 10, 0, 0);
        }
        holder.btnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The callback gets the item and position captured when this row was bound,
                    // not the holder's current adapter position.
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position,
                                 @NonNull final List<Object> payloads) {
        // The superclass forwards payload binds to the two-argument onBindViewHolder, so every
        // partial update rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ly_main)
        LinearLayout mLyMain;
        @BindView(R.id.ly_item)
        RLinearLayout mLyItem;
        @BindView(R.id.iv_main)
        RoundedImageView mImgMain;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.btn_link)
        RTextView btnLink;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
