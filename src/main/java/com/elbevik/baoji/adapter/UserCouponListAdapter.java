/*
 * Binds the user's coupons into rows from listitem_user_coupon: name and description from the
 * nested coupon, an expiry line and a status text. Each bind works out whether the coupon has
 * expired from expiredAt through RelativeDateFormat.isExpired, picks the status from the used and
 * expired states, then sets every text colour to match, so a recycled row never keeps another
 * coupon's look. A row tap hands the coupon and its bind-time position to the listener set by
 * setOnItemClickListener, which must check usability itself, since taps on used or expired rows
 * are passed on too.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.webapi.model.UserCouponInfo;

import java.util.List;

/**
 * 我的优惠券：券名、说明、过期时间和状态（点击使用 / 已使用 / 已过期）
 */
public class UserCouponListAdapter extends RecyclerView.Adapter<UserCouponListAdapter.ViewHolder> {

    /**
     * Public and held by reference; the caller updates it and notifies the adapter.
     */
    public List<UserCouponInfo.UserCouponItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;

    public UserCouponListAdapter(List<UserCouponInfo.UserCouponItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_user_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final UserCouponInfo.UserCouponItem item = dataSource.get(position);
        // Name and description come from the nested coupon, while the used and expiry state come
        // from the outer item.
        UserCouponInfo.CouponItem coupon = item.getCoupon();
        holder.mName.setText(coupon.getName());
        holder.mContent.setText(coupon.getContent());

        // A coupon without an expiry time never expires, and its time line is hidden.
        boolean isExpired = false;
        if (item.getExpiredAt() == null) {
            holder.mTime.setVisibility(View.GONE);
        } else {
            isExpired = RelativeDateFormat.isExpired(item.getExpiredAt());
            // The raw expiredAt text is shown after the label, not a relative time.
            holder.mTime.setText("过期时间：" + item.getExpiredAt());
            holder.mTime.setVisibility(View.VISIBLE);
        }

        // Used beats expired, as in the caller's click check.
        String statusTxt;
        if (item.isIs_used()) {
            statusTxt = "已使用";
        } else if (isExpired) {
            statusTxt = "已过期";
        } else {
            statusTxt = "点击使用";
        }
        // Example: a used coupon that has also expired shows "已使用"; an unused one with no expiry
        // time shows "点击使用".
        holder.mStatus.setText(statusTxt);

        // Used or expired coupons are greyed out; usable ones show the status in the theme colour.
        int lightGray = context.getResources().getColor(R.color.lightGray);
        if (item.isIs_used() || isExpired) {
            holder.mName.setTextColor(lightGray);
            holder.mContent.setTextColor(lightGray);
            holder.mStatus.setTextColor(lightGray);
        } else {
            // Every text colour is set in both branches, so rows stay correct when recycled
            // between usable and greyed-out coupons.
            int textDark = context.getResources().getColor(R.color.textDark);
            holder.mName.setTextColor(textDark);
            holder.mContent.setTextColor(textDark);
            holder.mStatus.setTextColor(SessionManager.getInstance().getThemeColor());
        }

        // Every coupon row is clickable, whatever its status.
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
        void onItemClick(UserCouponInfo.UserCouponItem item, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mName;
        TextView mContent;
        TextView mTime;
        TextView mStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTime = (TextView) itemView.findViewById(R.id.tv_time);
            mStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
