/*
 * Shows a RecyclerView list of GiftItems. Each row has an image, a name, a start time, a progress
 * of sent users against daily slots, and either a join button or a rob image. Which control shows
 * depends on the user id given through setUid: once that id is among the item's joined users, the
 * rob image replaces the join button. Taps on either control refresh the whole list, then go to
 * the ItemClickListener with the item and its bound position.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.GiftInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.ViewHolder>{

    public interface ItemClickListener {
        void onJoinBtnClick(GiftInfo.GiftItem data, int pos);
        void onRobBtnClick(GiftInfo.GiftItem data, int pos);
    }

    private Context context;
    private String uid;
    public List<GiftInfo.GiftItem> dataSource;
    public GiftListAdapter(List<GiftInfo.GiftItem> dataSource, Context context){
        this.dataSource = dataSource;
        this.context = context;
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener listener){
        this.mItemClickListener = listener;
    }
    /**
     * Every row depends on uid, so all rows are redrawn when it changes; a null id leaves every
     * row showing the join button.
     */
    public void setUid(String id){
        uid = id;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        RoundedImageView mImgMain;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_progress)
        TextView mProgress;
        @BindView(R.id.tv_time)
        RTextView mTime;
        @BindView(R.id.btn_join)
        RTextView mBtnJoin;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.iv_rob)
        RoundedImageView mImgRob;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_gift, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final GiftInfo.GiftItem item = dataSource.get(position);

        ImageViewHelper.display(holder.mImgMain, item.getImg_url());
        holder.mTime.setText(item.getStartAt() + "开抢");
        holder.mName.setText(item.getName());
        // Text and bar share the same numbers, e.g. 3 sent users and a daily count of 10 give
        // "3/10" with the bar filled to 3 of 10.
        holder.mProgress.setText(item.getSend_users().size() + "/" + item.getDaily_count());
        holder.progressBar.setMax(item.getDaily_count());
        holder.progressBar.setProgress(item.getSend_users().size());

        // Visibility is reset first because a recycled holder may still have the join button
        // hidden from a previous row.
        holder.mBtnJoin.setVisibility(View.VISIBLE);
        holder.mImgRob.setVisibility(View.GONE);

        if (item.isIs_vip()) {
            holder.mName.setText(item.getName() + "(限VIP)");
        }
        if (uid!= null && item.getJoin_users().contains(uid)) {
            holder.mBtnJoin.setVisibility(View.GONE);
            holder.mImgRob.setVisibility(View.VISIBLE);
        }

        holder.mBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens, not even the refresh, until a listener is set; position is the
                // one captured at bind time.
                if (mItemClickListener != null) {
                    GiftListAdapter.this.notifyDataSetChanged();
                    mItemClickListener.onJoinBtnClick(item, position);
                }
            }
        });

        holder.mImgRob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    GiftListAdapter.this.notifyDataSetChanged();
                    mItemClickListener.onRobBtnClick(item, position);
                }
            }
        });
    }

    /**
     * Delegates to the base implementation, which ignores payloads and calls the two-argument
     * onBindViewHolder.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }


}
