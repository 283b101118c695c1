/*
 * Shows a private message thread in a RecyclerView, one message per row. Each row holds both an
 * ly_mine and an ly_friend layout, and onBindViewHolder shows one and hides the other according to
 * the item's is_send_byself flag. Avatars come from the user and friend avatar strings held by the
 * adapter, not from the messages. setUser and setFriend should therefore be called before the list
 * is shown, or be followed by a notify call. Taps on the friend-side avatar reach the
 * ItemClickListener with ACTION_AVATAR.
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
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.model.PrivateMsgInfo;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class PrivateMsgListAdapter extends RecyclerView.Adapter<PrivateMsgListAdapter.ViewHolder> {


    public List<PrivateMsgInfo.MsgItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;

    /**
     * One value serves every row on its side. It is set through setFriend and setUser, which do
     * not refresh the list themselves.
     */
    private String friend_avatar;
    private String user_avatar;

    private String user_name;
    private String friend_name;

    public void setFriend(String friend_avatar) {
        this.friend_avatar = friend_avatar;
    }

    public void setUser(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);

        void onIconCLick(PrivateMsgInfo.MsgItem msgItem, int position, AppConstant.CellActionType cellActionType);

    }

    public PrivateMsgListAdapter(List<PrivateMsgInfo.MsgItem> dataList, Context context) {
        this.dataSource = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public PrivateMsgListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_private_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final PrivateMsgInfo.MsgItem item = dataSource.get(position);
        // Only the value 1 counts as sent by the user; 0 or any other value draws the message on
        // the friend side. Both layouts get their visibility set on every bind so a recycled
        // holder never shows both.
        if (item.getIs_send_byself() == 1) {
            holder.mLyFriend.setVisibility(View.GONE);
            holder.mLymine.setVisibility(View.VISIBLE);
            ImageViewHelper.display(holder.mAvatar, user_avatar);
            holder.mContent.setText(item.getMsg_content());
            holder.mTime.setText(RelativeDateFormat.format(item.getCreated_time()));
        } else {
            holder.mLyFriend.setVisibility(View.VISIBLE);
            holder.mLymine.setVisibility(View.GONE);
            ImageViewHelper.display(holder.mAvatarFriend, friend_avatar);
            holder.mContentFriend.setText(item.getMsg_content());
            holder.mTimeFriend.setText(RelativeDateFormat.format(item.getCreated_time()));
        }

        // Only the friend-side avatar gets a click listener, so the user's own avatar mAvatar
        // never reports taps. The callback receives the message item and the position captured at
        // this bind.
        holder.mAvatarFriend.setOnClickListener(new View.OnClickListener() {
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
        // This passes straight to super, which hands off to the two-argument bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ly_mine)
        LinearLayout mLymine;
        @BindView(R.id.ly_friend)
        LinearLayout mLyFriend;
        @BindView(R.id.iv_avatar)
        PolygonImageView mAvatar;
        @BindView(R.id.tv_content)
        RTextView mContent;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.iv_avatar_friend)
        PolygonImageView mAvatarFriend;
        @BindView(R.id.tv_content_friend)
        RTextView mContentFriend;
        @BindView(R.id.tv_time_friend)
        TextView mTimeFriend;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
