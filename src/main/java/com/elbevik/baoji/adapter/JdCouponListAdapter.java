/*
 * Shows coupon items in rows inflated from listitem_jd_coupon, each with the product name, price,
 * discount label and an image loaded from its URL. A tap on a row refreshes the whole list and
 * then passes the tapped item and its position to the click listener, if one has been set.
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
import com.elbevik.webapi.model.JdCouponInfo;

import java.util.List;

public class JdCouponListAdapter extends RecyclerView.Adapter<JdCouponListAdapter.ViewHolder> {
    private Context context;
    public List<JdCouponInfo.JdCouponItem> dataSource;
    private ItemClickListener mItemClickListener;
    public JdCouponListAdapter(List<JdCouponInfo.JdCouponItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener l) {
        mItemClickListener = l;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_jd_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The item is captured as final so the click handler gives the listener the object bound
        // here.
        final JdCouponInfo.JdCouponItem item = dataSource.get(position);
        holder.mName.setText(item.getSkuName());
        holder.mPrice.setText(String.valueOf(item.getPrice()));
        // The discount value follows a fixed label and currency sign, and getDiscount is
        // concatenated as returned, with no formatting.
        holder.mDiscount.setText("券｜¥ "+item.getDiscount());
        ImageViewHelper.display(holder.imgMain, item.getImg_url());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // All rows are marked for rebinding before the listener runs. Without a
                    // listener, a tap neither refreshes nor reports anything.
                    JdCouponListAdapter.this.notifyDataSetChanged();
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    /**
     * Payloads are ignored, because super forwards to the two-argument bind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        ImageView imgMain;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_price)
        TextView mPrice;
        @BindView(R.id.tv_discount)
        TextView mDiscount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(JdCouponInfo.JdCouponItem item, int position);
    }
}
