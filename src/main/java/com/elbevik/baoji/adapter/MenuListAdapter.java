/*
 * Shows a grid of menu entries, each a BannerItem with an icon loaded from its image URL and a
 * name. The RecyclerView asks onCreateViewHolder for rows inflated from listitem_usercenter_menu,
 * then onBindViewHolder fills them by position from the shared dataSource list. Clicks go to the
 * ItemClickListener set through setItemClickListener, which decides where the entry leads; with no
 * listener set, clicks do nothing.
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
import com.elbevik.webapi.model.ShaoBannerInfo;

import java.util.List;

/**
 * 个人中心菜单（网格）：每项显示图标和名称，点击交给调用方按链接跳转
 */
public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.ViewHolder> {

    /**
     * Public and not copied: the caller may change this list, then must notify the adapter so that
     * getItemCount and binding see the change.
     */
    public List<ShaoBannerInfo.BannerItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;

    public MenuListAdapter(List<ShaoBannerInfo.BannerItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_usercenter_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ShaoBannerInfo.BannerItem item = dataSource.get(position);
        ImageViewHelper.display(holder.mIcon, item.getImg_url());
        holder.mName.setText(item.getName());

        // A new listener is set on every bind because rows are recycled; the item and position
        // captured here are those of this bind.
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
        void onItemClick(ShaoBannerInfo.BannerItem item, int position);
    }

    /**
     * Looks up the icon and name views once when the row is created, so binding does not search
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIcon;
        TextView mName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
