/*
 * Feeds a RecyclerView with user rows showing avatar, nickname, signature and, for friend type 0
 * only, a styled follow button. onCreateViewHolder inflates the row and ViewHolder binds its views
 * through Butter Knife. onBindViewHolder then fills the row and attaches click handlers. Both row
 * taps and button taps go to the one ItemClickListener, if one is set.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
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
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.webapi.model.ShaoUserInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FollowListAdapter extends RecyclerView.Adapter<FollowListAdapter.ViewHolder> {

    public List<ShaoUserInfo.UserInfo> dataSource;
    private Context context;
    /**
     * Fixed at construction; 0 shows the follow button and any other value hides it.
     */
    private int friendType;
    private ItemClickListener mItemClickListener;

    public FollowListAdapter(List<ShaoUserInfo.UserInfo> list, int type, Context context) {
        this.dataSource = list;
        this.context = context;
        this.friendType = type;
    }

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_fans, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The position and item are captured as finals for the listeners below.
        final ShaoUserInfo.UserInfo item = this.dataSource.get(position);
        holder.mName.setText(item.getNickname());
        // The mCount view shows the user's signature, not a number.
        holder.mCount.setText(item.getSignature());

        if (friendType == 0) {
            // The button's background must be a GradientDrawable, or this cast throws.
            GradientDrawable drawable = (GradientDrawable) holder.mBtn.getBackground();
            drawable.setColor(this.context.getResources().getColor(R.color.transparent)); //设置该控件的背景颜色
            // Example: density 3.0 gives a 33 px corner radius.
            drawable.setCornerRadius(WindowHelper.getWinDensity(this.context) * 11);
            // A 1 px outline and the text (below) both take the session's theme color, while the
            // fill is transparent.
            drawable.setStroke(1, SessionManager.getInstance().getThemeColor());
            holder.mBtn.setBackground(drawable);
            holder.mBtn.setTextColor(SessionManager.getInstance().getThemeColor());
            holder.mBtn.setVisibility(View.VISIBLE);
        } else {
            // The button is only hidden; its click listener is still attached below, but a hidden
            // view receives no taps.
            holder.mBtn.setVisibility(View.GONE);
        }

        ImageViewHelper.display(holder.mImage, item.getAvatar());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });

        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconCLick(item, position, AppConstant.CellActionType.ACTION_FOLLOW);
                }
            }
        });
    }

    /**
     * Payloads are ignored and the superclass call performs a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mName;

        @BindView(R.id.tv_count)
        TextView mCount;

        @BindView(R.id.btn_focus)
        TextView mBtn;

        @BindView(R.id.iv_avatar)
        RoundedImageView mImage;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onIconCLick is called for the follow button with ACTION_FOLLOW; onItemClick is called for a
     * tap anywhere on the row.
     */
    public interface ItemClickListener {
        void onIconCLick(ShaoUserInfo.UserInfo item, int position, AppConstant.CellActionType actionType);
        void onItemClick(ShaoUserInfo.UserInfo item, int position);
    }
}
