/*
 * Feeds a list of products to an AdapterView, with name and price in each row. The selected row
 * gets a highlighted background, and the first row can show a tips badge. getView reuses row views
 * through the ViewHolder stored as each view's tag. The selected index is plain state written by
 * setSelection and read by getView; setSvipTips is the only setter that triggers a refresh.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.webapi.model.ProductInfo;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {

    private List<ProductInfo.ProductItem> dataSource;
    private Context context;
    private LayoutInflater mInfalter;
    /**
     * This defaults to 0, so the first product is highlighted until setSelection is called.
     */
    private int activePosition;
    private String svipTips;

    public ProductListAdapter() {
    }

    public ProductListAdapter(List<ProductInfo.ProductItem> dataList, Context context) {
        dataSource = dataList;
        this.context = context;
        mInfalter = LayoutInflater.from(context);
    }

    public void setSvipTips(String tips) {
        svipTips = tips;
        notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged, so the highlight moves only after the caller
     * refreshes the list.
     */
    public void setSelection(int position) {
        activePosition = position;
    }

    public int getActivePosition() {
        return activePosition;
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a product when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ProductInfo.ProductItem item = dataSource.get(position);

        // A null convertView means there is no row to recycle. A new row is inflated and its
        // holder is kept as the tag, so later calls only need getTag.
        if (convertView == null) {
            convertView = mInfalter.inflate(R.layout.listitem_product, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mName.setText(item.getName());
        holder.mPrice.setText(String.valueOf(item.getPrice()));
        // Tips appear only on row 0 and only when svipTips has text. Every other row hides the
        // badge explicitly, because its recycled view may have been row 0.
        if (position == 0) {
            if (svipTips == null || TextUtils.isEmpty(svipTips)) {
                holder.mTvSvipTips.setVisibility(View.GONE);
            } else {
                holder.mTvSvipTips.setText(svipTips);
                holder.mTvSvipTips.setVisibility(View.VISIBLE);
            }

        } else {
            holder.mTvSvipTips.setVisibility(View.GONE);
        }

        if (position == activePosition) {
            holder.mLayout.setBackgroundResource(R.drawable.background_product_s);

        } else {
            holder.mLayout.setBackgroundResource(R.drawable.background_product);

        }


        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_price)
        TextView mPrice;
        @BindView(R.id.ly_product)
        LinearLayout mLayout;
        @BindView(R.id.tv_svip_tips)
        RTextView mTvSvipTips;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
