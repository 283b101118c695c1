/*
 * Lists friends in a RecyclerView with avatar, nickname, unread-message badge and the relative
 * time of the last received message. Each bind reads one FriendInfo.FriendItem from the caller's
 * list and sets the row's views. Taps on the row and on the avatar go to the ItemClickListener as
 * separate callbacks, and the avatar callback carries the item and ACTION_AVATAR.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.model.FriendInfo;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class PrivateFriendListAdapter extends RecyclerView.Adapter<PrivateFriendListAdapter.ViewHolder> {


    public List<FriendInfo.FriendItem> dataSource;
    private Context context;

    /**
     * This may be null. Both click handlers check it at tap time, so it can be set after rows are
     * already bound.
     */
    private ItemClickListener mItemClickListener;

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);

        void onIconCLick(FriendInfo.FriendItem friendItem, int position, AppConstant.CellActionType cellActionType);
    }

    public PrivateFriendListAdapter(List<FriendInfo.FriendItem> dataList, Context context) {
        this.dataSource = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public PrivateFriendListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final FriendInfo.FriendItem item = dataSource.get(position);
        ImageViewHelper.display(holder.mAvatar, item.getFriend_avatar());
        int count = item.getNew_msg_count();
        // Counts above 99 are capped for display: 150 shows "99+", while 7 shows "7".
        String countStr = "";
        if (count > 99) {
            countStr = "99+";
        } else {
            countStr = String.valueOf(count);
        }
        holder.mCount.setText(countStr);
        // The badge is hidden for zero or negative counts, so a count of 0 gets its text set but
        // never appears. Visibility is set in both branches so a recycled holder never keeps the
        // previous friend's badge.
        if (count > 0) {
            holder.mCount.setVisibility(View.VISIBLE);
        } else {
            holder.mCount.setVisibility(View.GONE);
        }
        holder.mName.setText(item.getFriend_nick_name());
        holder.mTime.setText(RelativeDateFormat.format(item.getLast_received_time()));

        // The row and the avatar each get their own listener, so a tap on the avatar reaches
        // onIconCLick and not the row's onItemClick. Both use the position captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(position);
                }

            }
        });

        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItemClickListener) {
                    mItemClickListener.onIconCLick(item, position, AppConstant.CellActionType.ACTION_AVATAR);
                }

            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        PolygonImageView mAvatar;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_count)
        RTextView mCount;
        @BindView(R.id.tv_time)
        TextView mTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
