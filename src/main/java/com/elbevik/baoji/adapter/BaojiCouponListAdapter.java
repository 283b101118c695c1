/*
 * Binds coupon items one to one onto listitem_coupon rows: the picture through ImageViewHelper,
 * the name, the description, and the point price followed by 积分. Each row's tap is passed, with
 * its item and position, to the ItemClickListener set through setOnItemClickListener.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.CouponInfo;

import java.util.List;

/**
 * Coupons to exchange for points: picture, name, description and price in points; a tap on a row
 * is handed to the listener.
 */
public class BaojiCouponListAdapter extends RecyclerView.Adapter<BaojiCouponListAdapter.ViewHolder> {
    /**
     * Held by reference, so changes made to this list appear once the adapter is notified.
     */
    private final List<CouponInfo.CouponItem> dataSource;
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(CouponInfo.CouponItem item, int position);
    }

    public BaojiCouponListAdapter(List<CouponInfo.CouponItem> dataSource, Context context) {
        this.dataSource = dataSource;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CouponInfo.CouponItem item = dataSource.get(position);
        holder.mName.setText(item.getProduct_name());
        holder.mContent.setText(item.getDescription());
        // A point_price of 500 shows as 500积分.
        holder.mPrice.setText(item.getPoint_price() + "积分");
        ImageViewHelper.display(holder.mImgMain, item.getImage_url());
        // A new listener is set on every bind, because a recycled row would otherwise carry the
        // listener of the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps;
                // with none set, taps are ignored.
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

    /**
     * Holds the four row views so that onBindViewHolder fills them without searching the row
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mContent;
        TextView mPrice;
        ImageView mImgMain;

        /**
         * The views are looked up once per inflated row and reused on every rebind.
         */
        public ViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.tv_name);
            mContent = view.findViewById(R.id.tv_content);
            mPrice = view.findViewById(R.id.tv_price);
            mImgMain = view.findViewById(R.id.img_main);
        }
    }
}
