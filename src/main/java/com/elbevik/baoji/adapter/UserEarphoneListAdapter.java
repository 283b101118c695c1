/*
 * Shows another user's devices in a RecyclerView, one row per DeviceItem with its image, nickname,
 * brand and model, and accumulated duration. The adapter reads the caller's list live in
 * getItemCount and onBindViewHolder, so the caller must notify it after changing that list. Each
 * row is inflated once into a ViewHolder that caches its four views. Every bind refills those
 * views and replaces the row's click listener, which forwards to the optional ItemClickListener.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.StringHelper;
import com.elbevik.webapi.model.MyDeviceInfo;

import java.util.List;

/**
 * 用户的设备列表（他人主页查看）：耳机图片、昵称、品牌型号和累计已煲时间
 */
public class UserEarphoneListAdapter extends RecyclerView.Adapter<UserEarphoneListAdapter.ViewHolder> {

    /**
     * Shared with the caller, not copied; it must be non-null because getItemCount calls size() on
     * it.
     */
    public List<MyDeviceInfo.DeviceItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;

    public UserEarphoneListAdapter(List<MyDeviceInfo.DeviceItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    /**
     * Can be set before or after rows are bound, because each click reads the listener at click
     * time; with null, clicks do nothing.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row gets layout params that suit it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_user_earphone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyDeviceInfo.DeviceItem item = dataSource.get(position);
        ImageViewHelper.display(holder.mImgMain, item.getImg_url());
        holder.mName.setText(item.getNickname());
        // A missing brand leaves only the model name, e.g. "Sony WH-1000XM3" or "WH-1000XM3".
        if (TextUtils.isEmpty(item.getBrand_name())) {
            holder.mModel.setText(item.getModel_name());
        } else {
            holder.mModel.setText(item.getBrand_name() + " " + item.getModel_name());
        }
        // total_duration is in seconds: 3900 gives "已煲1小时5分".
        holder.mDuration.setText(StringHelper.formatTotalDuration(item.getTotal_duration()));
        // The colour is read from the session on every bind, so rows bound after a theme change
        // take the new colour.
        holder.mDuration.setTextColor(SessionManager.getInstance().getThemeColor());

        // A fresh listener replaces the one left by the row's previous item, so a recycled row
        // never reports its old item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // position is the index captured at bind time; if the list changes without a
                    // rebind, it can differ from the row's current index.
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
        void onItemClick(MyDeviceInfo.DeviceItem item, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImgMain;
        TextView mName;
        TextView mModel;
        TextView mDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgMain = (ImageView) itemView.findViewById(R.id.iv_main);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mModel = (TextView) itemView.findViewById(R.id.tv_model);
            mDuration = (TextView) itemView.findViewById(R.id.tv_duration);
        }
    }
}
