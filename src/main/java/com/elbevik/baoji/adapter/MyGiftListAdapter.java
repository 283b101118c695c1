/*
 * Lists a user's gifts in a RecyclerView, filling each listitem_user_ugift row from a
 * UserGiftInfo.GiftItem with two images, a name and an expiry text. Taps on the row's main button
 * go to the ItemClickListener together with the item and its bind-time position. The rest of the
 * row has no click handling here.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.UserGiftInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class MyGiftListAdapter extends RecyclerView.Adapter<MyGiftListAdapter.ViewHolder> {


    /**
     * Public and assigned in the constructor. getItemCount and onBindViewHolder read it directly,
     * so it must not be null while the adapter is attached.
     */
    public List<UserGiftInfo.GiftItem> dataSource;
    private Context context;

    /**
     * Optional. The button handler does nothing at all while this is null.
     */
    private ItemClickListener mItemClickListener;

    public MyGiftListAdapter(List<UserGiftInfo.GiftItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_user_ugift, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserGiftInfo.GiftItem item = dataSource.get(position);
        // The image URLs are passed to ImageViewHelper as they are.
        ImageViewHelper.display(holder.mImgMain,item.getImg_url());
        ImageViewHelper.display(holder.mImgIcon,item.getIcon_url());
        holder.mTitle.setText(item.getName());
        // The expiry value is appended after a fixed label.
        holder.mTime.setText("失效时间： "+item.getExpiredAt());
        // When a listener is set, the click first asks the adapter to redraw every row and then
        // calls the listener. The redraw itself happens on a later layout pass. The callback
        // receives the item captured at bind time, not a fresh lookup.
        holder.mBtnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null){
                    notifyDataSetChanged();
                    mItemClickListener.onItemClick(item,position);
                }
            }
        });
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The library's default forwards to the two-argument overload, so payloads are ignored and
        // the whole row is rebound.
        super.onBindViewHolder(holder,  position, payloads);
    }
    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        RoundedImageView mImgMain;
        @BindView(R.id.iv_icon)
        RoundedImageView mImgIcon;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.btn_main)
        RTextView mBtnMain;
        @BindView(R.id.tv_time)
        TextView mTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the bound item as well as its position, so a handler need not look the item up
     * again.
     */
    public interface ItemClickListener {
        void onItemClick(UserGiftInfo.GiftItem data, int position);
    }

}
