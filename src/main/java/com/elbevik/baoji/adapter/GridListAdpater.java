/*
 * Feeds a BaseAdapter-driven widget from IconItems copied into maps keyed by id, name, image_id
 * and message_count. The constructor and refreshCount both rebuild that map list through
 * getGridData, and refreshCount also asks the widget to redraw. getView reads the map for one
 * cell, reusing a recycled cell's ViewHolder from its tag. It then shows or hides the arrow, icon
 * and count badge according to whether those values are empty.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.model.IconItem;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridListAdpater extends BaseAdapter {

    private Context context;
    private List<Map<String, Object>> dataSource;
    private LayoutInflater mInfalter;
    private int layout_id;

    /**
     * 准备要添加九宫格的数据
     */
    private List<Map<String, Object>> getGridData(List<IconItem> datas) {
        // 有多个Map,构成ArrayList
        List<Map<String, Object>> l = new ArrayList<>();

        // 一个Map存放一组键-值对
        for (int i = 0; i < datas.size(); i++) {
            // A new map per item keeps cells independent; getView and getItemId read the values
            // back under the same keys.
            Map<String, Object> m = new HashMap<>();

            IconItem item = datas.get(i);
            m.put("id", item.getId());
            m.put("name", item.getName());
            m.put("image_id", item.getImage_id());
            m.put("message_count", item.getMessage_count());
            l.add(m);
        }
        return l;
    }

    /**
     * layout_id is the cell layout to inflate; it must contain the four ids the ViewHolder binds.
     */
    public GridListAdpater(List<IconItem> datas, int layout_id, Context c) {
        dataSource = getGridData(datas);
        context = c;
        this.layout_id = layout_id;
        mInfalter = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole map list instead of patching counts, so all four values of each item are
     * refreshed.
     */
    public void refreshCount(List<IconItem> datas) {
        dataSource = getGridData(datas);
        notifyDataSetChanged();
    }

    public GridListAdpater() {
    }

    static class ViewHolder {
        @BindView(R.id.img_main)
        ImageView mImage;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_count)
        RTextView mCount;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    /**
     * The id value is unboxed as int and widened to long, so item ids are the IconItem ids, not
     * positions.
     */
    @Override
    public long getItemId(int position) {
        Map<String, Object> m = dataSource.get(position);
        return (int) m.get("id");
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        Map<String, Object> m = dataSource.get(i);
        // A fresh cell is inflated and its holder stored as its tag only when no recycled view is
        // given; a recycled view reuses the holder in its tag.
        if (view == null) {
            view = mInfalter.inflate(layout_id, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }

        String name = (String)m.get("name");

        viewHolder.mName.setText(name);

        if (TextUtils.isEmpty(name)) {
            // 标记clear无箭头
            viewHolder.ivArrow.setVisibility(View.GONE);
        } else {
            viewHolder.ivArrow.setVisibility(View.VISIBLE);
        }

        // A null image_id hides the icon, so a recycled cell does not keep showing an earlier
        // image.
        if (m.get("image_id") != null) {
            viewHolder.mImage.setImageResource((int) m.get("image_id"));
            viewHolder.mImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mImage.setVisibility(View.GONE);
        }

        String messageCount = (String)m.get("message_count");
        // A null or empty count hides the badge; e.g. "3" shows the badge with that text.
        if (!TextUtils.isEmpty(messageCount)) {
            viewHolder.mCount.setText(messageCount);
            viewHolder.mCount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mCount.setVisibility(View.GONE);
        }
        return view;
    }
}
