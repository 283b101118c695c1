/*
 * Feeds a RecyclerView with "found" items, each row showing an image, name, brand, a popularity
 * count, a price and a flow of tag chips. onCreateViewHolder inflates the row layout and
 * ViewHolder binds it through Butter Knife. onBindViewHolder fills the text and image, then builds
 * a fresh TagAdapter over the item's tags for the row's TagFlowLayout. Row taps go to the optional
 * ItemClickListener.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.FoundInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FoundListAdapter extends RecyclerView.Adapter<FoundListAdapter.ViewHolder> {

    /**
     * Read on every bind and count, so it must be non-null.
     */
    public List<FoundInfo.FoundItem> dataSource;
    private Context context;
    private ItemClickListener mItemClickListener;

    public FoundListAdapter(List<FoundInfo.FoundItem> list, Context context) {
        this.dataSource = list;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_found, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        final FoundInfo.FoundItem item = this.dataSource.get(i);
        viewHolder.mName.setText(item.getName());
        viewHolder.mBrand.setText(item.getBrand_name());
        // The text gets a fixed label prefix, so a count of 120 shows as "热度：120".
        viewHolder.mCount.setText("热度：" + item.getReal_total_count());
        // Example: a price of 99 shows as "￥ 99".
        viewHolder.mPrice.setText("￥ " + item.getPrice());
        ImageViewHelper.display(viewHolder.imgMain,item.getImage_url());

        // The tag list is copied into a new ArrayList, so getTags() must not be null, because the
        // copy constructor throws on null.
        final ArrayList<String> array = new ArrayList<>(item.getTags());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item,i);
                }
            }
        });

        // A new adapter is built on every bind, so a recycled row always shows the current item's
        // tags.
        TagAdapter<String> tagAdapter = new TagAdapter<String>(array) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The tag layout's root view must be a TextView, because of this cast.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.listitem_tag_sm, viewHolder.mFlowLayout, false);

                tv.setText(s);

                return tv;
            }
        };

        // Setting the adapter rebuilds the flow layout's chips from the array.
        viewHolder.mFlowLayout.setAdapter(tagAdapter);

    }

    /**
     * Payloads are ignored and the superclass call performs a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }


    /**
     * Static, so holders keep no reference to the adapter. The tag inflation in onBindViewHolder
     * uses the adapter's context instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mName;

        @BindView(R.id.tv_count)
        TextView mCount;

        @BindView(R.id.tv_price)
        TextView mPrice;

        @BindView(R.id.tv_brand)
        TextView mBrand;

        @BindView(R.id.flowlayout)
        TagFlowLayout mFlowLayout;


        @BindView(R.id.iv_main)
        RoundedImageView imgMain;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(FoundInfo.FoundItem item, int position);
    }

}
