/*
 * Shows a list of drawers, each row holding a title and a nested three-column grid of that
 * drawer's links. Every bind creates a new grid layout manager and a new DrawerLinkListAdapter
 * over the drawer's links, so a recycled row always shows the links of the drawer it now holds. A
 * click on a link is passed up through onLinkItemClick with the drawer's id and the link's
 * position in its own grid.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.webapi.model.CateDrawerInfo;

import java.util.List;

/**
 * 分类抽屉列表
 */

public class DrawerListAdapter extends RecyclerView.Adapter<DrawerListAdapter.ViewHolder> {

    public List<CateDrawerInfo.DrawerItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onLinkItemClick(String drawer_id, CateDrawerInfo.LinkItem item, int position);
    }

    public DrawerListAdapter(List<CateDrawerInfo.DrawerItem> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_drawer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CateDrawerInfo.DrawerItem item = dataSource.get(position);
        holder.mTitle.setText(item.getTitle());

        // Three columns in vertical order: six links fill two rows and seven need three.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        holder.mRecyclerView.setLayoutManager(layoutManager);

        DrawerLinkListAdapter drawerLinkListAdapter = new DrawerLinkListAdapter(item.getLinks(), context);
        // The inner listener captures this row's item, so the drawer id it passes up belongs to
        // the drawer bound here; the outer listener is read only when the click happens.
        drawerLinkListAdapter.setOnItemClickListener(new DrawerLinkListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(CateDrawerInfo.LinkItem linkItem, int i) {
                if (mItemClickListener != null) {
                    // i is the link's position in the nested grid, not the drawer row's position
                    // in this list.
                    mItemClickListener.onLinkItemClick(item.getDrawer_id(), linkItem, i);
                }
            }
        });
        holder.mRecyclerView.setAdapter(drawerLinkListAdapter);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {

        // Passing the call to super makes a bind with payloads rebuild the whole row, including a
        // new nested adapter.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_link)
        RecyclerView mRecyclerView;
        @BindView(R.id.tv_title)
        TextView mTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
