/*
 * Feeds an AdapterView grid of timer lengths from maps, reading each label from the "title" key,
 * which must hold a String. setmPosition marks one entry selected; the caller must then have the
 * grid redraw, for example through notifyDataSetChanged, for the mark to move.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calviren.elbevik.R;

import java.util.List;
import java.util.Map;

/**
 * Grid of timer lengths, each Map holding its label under "title"; the entry at mPosition is shown
 * as chosen.
 */
public class TimeGridListAdpater extends BaseAdapter {

    private List<Map<String, Object>> dataSource;
    private LayoutInflater mInfalter;
    /**
     * -1 matches no position, so nothing is selected until setmPosition is called.
     */
    private int mPosition = -1;

    public TimeGridListAdpater(List<Map<String, Object>> datas, Context c) {
        dataSource = datas;
        mInfalter = LayoutInflater.from(c);
    }

    public void setmPosition(int position) {
        mPosition = position;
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
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled view when one is given and inflates only when none is available.
        if (view == null) {
            view = mInfalter.inflate(R.layout.listitem_time_grid, viewGroup, false);
        }
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText((String) dataSource.get(i).get("title"));
        tvName.setSelected(i == mPosition);
        return view;
    }
}
