/*
 * Lists the link items of one drawer in a RecyclerView, each row showing a name and an image
 * loaded from the item's image URL. onCreateViewHolder inflates rows and onBindViewHolder fills
 * them and sets a click handler that passes the item and position to the listener.
 * DrawerListAdapter creates one of these for each drawer and registers its own listener to pass
 * link clicks up.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.widget.SquareImage;
import com.elbevik.webapi.model.CateDrawerInfo;

import java.util.List;

/**
 * 分类抽屉链接列表adapter
 */

public class DrawerLinkListAdapter extends RecyclerView.Adapter<DrawerLinkListAdapter.ViewHolder> {

    public List<CateDrawerInfo.LinkItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;


    public interface ItemClickListener {
        void onItemClick(CateDrawerInfo.LinkItem item, int position);
    }

    public DrawerLinkListAdapter(List<CateDrawerInfo.LinkItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_drawer_link, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CateDrawerInfo.LinkItem item = dataSource.get(position);
        holder.mName.setText(item.getName());

        // The image is requested again on every bind, so a recycled row is given this item's
        // picture.
        ImageViewHelper.display(holder.mImgMain, item.getImg_url());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, and with none set the click does nothing;
                // position is the value captured at bind time.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {

        // Passing the call to super makes a bind with payloads run the full two-argument bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // The count reads dataSource directly, so changes to that list show up only after the
        // RecyclerView is notified.
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.iv_main)
        SquareImage mImgMain;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
