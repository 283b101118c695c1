/*
 * Base for list adapters backed by a JSONArray. It supplies the count, items and ids, and leaves
 * each row's view to subclasses, which read mdata and inflate with mInflater.
 */
package com.calviren.elbevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import org.json.JSONArray;

/**
 * 以 JSON 数组为数据的列表适配器：子类只负责每一行的视图
 */
public abstract class JsonArrayAdapter extends BaseAdapter {

    protected final LayoutInflater mInflater;
    protected JSONArray mdata;

    protected JsonArrayAdapter(Context context, JSONArray data) {
        this.mInflater = LayoutInflater.from(context);
        this.mdata = data;
    }

    /**
     * Swaps in a new array and tells the list to redraw; a null array shows zero rows.
     */
    public void refresh(JSONArray data) {
        this.mdata = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata == null ? 0 : mdata.length();
    }

    @Override
    public Object getItem(int position) {
        return mdata.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same id can refer to a different entry after refresh.
        return position;
    }
}
