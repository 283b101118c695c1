/*
 * Feeds hot brand items to an AdapterView such as a grid, filling listitem_brand_grid with each
 * brand's name and logo; it has no click handling of its own.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.model.HotBrandInfo;

import java.util.List;

/**
 * Grid of hot brands: logo and name.
 */
public class BrandGridListAdapter extends BaseAdapter {

    private List<HotBrandInfo.BrandItem> dataSource;
    /**
     * Built once from the context passed in and reused for every row that needs inflating.
     */
    private LayoutInflater mInfalter;

    public BrandGridListAdapter(List<HotBrandInfo.BrandItem> datas, Context c) {
        dataSource = datas;
        mInfalter = LayoutInflater.from(c);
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
        // The brand id serves as the row id that AdapterView item callbacks report.
        return dataSource.get(position).getBrand_id();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view already has the layout, so inflation happens only when none is offered;
        // the name and the picture are set every time, so no earlier brand remains.
        if (view == null) {
            view = mInfalter.inflate(R.layout.listitem_brand_grid, viewGroup, false);
        }
        HotBrandInfo.BrandItem item = dataSource.get(i);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
        ImageViewHelper.display((ImageView) view.findViewById(R.id.img_cover), item.getImg_url());
        return view;
    }
}
