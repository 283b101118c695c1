/*
 * Binds recommended users into rows inflated from listitem_recommend_user: avatar, nickname,
 * signature and a follow button. Each bind builds a fresh outlined background for the button from
 * the session's theme colour, so a theme change shows on rows bound afterwards. The listener set
 * by setmItemClickListener gets two kinds of click: a tap on the row through onItemClick, and a
 * tap on the follow button through onIconCLick with ACTION_FOLLOW. With no listener set, neither
 * tap does anything.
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

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.webapi.model.ShaoUserInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 推荐关注的用户（横向列表）：头像、昵称、签名和关注按钮
 */
public class RecommendListAdapter extends RecyclerView.Adapter<RecommendListAdapter.ViewHolder> {

    /**
     * Public and not copied, so changes the caller makes to this list show once the adapter is
     * notified.
     */
    public List<ShaoUserInfo.UserInfo> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;

    public RecommendListAdapter(List<ShaoUserInfo.UserInfo> list, Context context) {
        this.dataSource = list;
        this.context = context;
    }

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_recommend_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ShaoUserInfo.UserInfo item = this.dataSource.get(position);
        ImageViewHelper.display(holder.mImage, item.getAvatar());
        holder.mName.setText(item.getNickname());
        holder.mSignature.setText(item.getSignature());

        // The follow button is outlined in the current theme colour: an 11dp radius and a
        // 1 pixel stroke on a transparent fill, with text in the same colour.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(this.context.getResources().getColor(R.color.transparent));
        // The radius is given in pixels, so 11 is scaled by the value WindowHelper.getWinDensity
        // returns; for example, 3.0 gives 33 pixels.
        drawable.setCornerRadius(WindowHelper.getWinDensity(this.context) * 11);
        // setStroke takes its width in pixels, so the outline stays one pixel thin on every
        // screen.
        drawable.setStroke(1, SessionManager.getInstance().getThemeColor());
        holder.mBtn.setBackground(drawable);
        holder.mBtn.setTextColor(SessionManager.getInstance().getThemeColor());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });

        // The button has its own listener, so a tap on it is handled here and does not also fire
        // the row's onItemClick.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onIconCLick(item, position, AppConstant.CellActionType.ACTION_FOLLOW);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Caches the four row views, found once when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView mImage;
        TextView mName;
        TextView mSignature;
        TextView mBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = (RoundedImageView) itemView.findViewById(R.id.iv_avatar);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mSignature = (TextView) itemView.findViewById(R.id.tv_signature);
            mBtn = (TextView) itemView.findViewById(R.id.btn_focus);
        }
    }

    /**
     * Implementations receive the tapped user and its bind-time position; actionType tells which
     * control in the row was tapped.
     */
    public interface ItemClickListener {
        void onIconCLick(ShaoUserInfo.UserInfo item, int position, AppConstant.CellActionType actionType);

        void onItemClick(ShaoUserInfo.UserInfo item, int position);
    }
}
