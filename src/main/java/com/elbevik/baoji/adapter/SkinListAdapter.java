/*
 * Shows skin choices as rows with a preview image and a badge on VIP-level skins, and hands the
 * tapped SkinItem and its position to an ItemClickListener. onCreateViewHolder inflates the row
 * and onBindViewHolder fills it from dataSource. The item count is the size of that list.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.SkinSettingInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SkinListAdapter extends RecyclerView.Adapter<SkinListAdapter.ViewHolder> {
    private List<SkinSettingInfo.SkinItem> dataSource;
    private Context context;


    public interface ItemClickListener {
        void onItemClick(SkinSettingInfo.SkinItem item, int position);
    }

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener myClickListener) {
        this.mItemClickListener = myClickListener;
    }


    public SkinListAdapter(List<SkinSettingInfo.SkinItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    public SkinListAdapter() {
    }

    @NonNull
    @Override
    public SkinListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_skin, parent, false);
        return new SkinListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SkinListAdapter.ViewHolder holder, final int position) {

        // 获取当前项bean实体
        final SkinSettingInfo.SkinItem item = dataSource.get(position);

        ImageViewHelper.display(holder.mImgMain, item.getImg_url());

        // Both "vip" and "svip" show the badge, and any other value hides it, which also resets a
        // recycled row. A switch on a String calls its hashCode, so auth must not be null.
        switch (item.getAuth()) {
            case "vip":
            case "svip":
                holder.mIconVip.setVisibility(View.VISIBLE);
                break;
            default:
                holder.mIconVip.setVisibility(View.GONE);
                break;
        }

        //item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setItemClickListener has supplied a listener.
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
     * The id is just the position, so an item's id changes whenever it moves to another index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    //自定义ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_main)
        RoundedImageView mImgMain;
        @BindView(R.id.iv_vip)
        ImageView mIconVip;

        //构造函数
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
