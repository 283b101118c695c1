/*
 * Shows a RecyclerView list in which each row has a title and a flow of rounded tag chips taken
 * from a FoundItem's tag list. The constructor fixes three things: the data list, the context used
 * to inflate chips, and a corner radius scaled by screen density. onBindViewHolder builds a fresh
 * TagAdapter for each row. It sends chip taps to the ItemClickListener given through
 * setItemClickListener, together with the row position and the tag index.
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
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.webapi.model.FoundSettingInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class FoundTagListAdapter extends RecyclerView.Adapter<FoundTagListAdapter.ViewHolder>{
    public interface ItemClickListener{
        void onItemClick(FoundSettingInfo.FoundItem data, int pos);
        void onTagClick(FoundSettingInfo.TagItem data, int pos, int tagPos);
    }
    private ItemClickListener mItemClickListener;
    public void setItemClickListener(ItemClickListener listener){
        this.mItemClickListener = listener;
    }
    private List<FoundSettingInfo.FoundItem> dataSource;
    private Context context;
    private float rad;
    public FoundTagListAdapter(List<FoundSettingInfo.FoundItem> dataSource, Context context){
        this.dataSource = dataSource;
        this.context = context;
        // The radius is 12 density units in pixels, e.g. density 3.0 gives 36px corners on every
        // chip.
        this.rad = WindowHelper.getWinDensity(context) * 12f;
    }
    public FoundTagListAdapter() {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_found_tag, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final FoundSettingInfo.FoundItem item = dataSource.get(position);
        holder.mTitle.setText(item.getTitle());
        // A new TagAdapter is made on each bind, so a recycled holder shows only the current
        // item's tags.
        TagAdapter adapter = new TagAdapter<FoundSettingInfo.TagItem>(item.getData()) {
            @Override
            public View getView(FlowLayout parent, int position, FoundSettingInfo.TagItem tag) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.listitem_tag_chosen, holder.mFlowLayout, false);

                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(rad);
                drawable.setColor(context.getResources().getColor(R.color.rowBlack));
                view.setBackground(drawable);

                view.setText(tag.getName());
                return view;
            }
        };
        holder.mFlowLayout.setAdapter(adapter);
        // The listener is replaced on each bind so taps report this item and position. Without a
        // listener set, taps do nothing here, and returning false reports the tap as not consumed.
        holder.mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int pos, FlowLayout parent) {
                if (mItemClickListener != null) {
                    mItemClickListener.onTagClick(item.getData().get(pos), position, pos);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }
    /**
     * Ids equal positions, so they follow row order and not item identity.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ButterKnife.bind fills both fields from the row layout by their ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.flow_layout)
        TagFlowLayout mFlowLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
