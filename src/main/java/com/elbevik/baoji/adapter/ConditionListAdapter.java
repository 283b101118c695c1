/*
 * Shows a list of tags in a ListView-style widget and reuses row views through a holder stored in
 * each row's tag. Each row shows the tag's value and gets the selected background when the tag's
 * id equals activeId. setActiveId only stores the id and does not redraw, so rows already on
 * screen keep their old background until getView runs for them again.
 */
package com.elbevik.baoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.webapi.model.TagInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 筛选列表
 */

public class ConditionListAdapter extends BaseAdapter {

    private List<TagInfo.Tag> dataSource;
    private LayoutInflater mInfalter = null;
    /**
     * Only activeId affects drawing; activePosition is stored by setSelection and read back by
     * getActivePosition, and getView never uses it.
     */
    private int activePosition, activeId;
    private Context context;

    public ConditionListAdapter() {
    }

    public ConditionListAdapter(List<TagInfo.Tag> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
        this.mInfalter = LayoutInflater.from(context);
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
        // The id is the position itself, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    public void setSelection(int position) {
        this.activePosition = position;
    }

    public void setActiveId(int id) {
        this.activeId = id;
    }

    public int getActivePosition() {
        return activePosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TagInfo.Tag item = dataSource.get(position);
        ViewHolder holder;
        // Only a new row is inflated and given a holder; a recycled row gets its holder back from
        // its tag, so the view lookups run once per row view rather than on every call.
        if (convertView == null) {
            convertView = mInfalter.inflate(R.layout.listitem_condition, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mName.setText(item.getTag_value());
        // Both branches set a background, so a recycled row that last showed the selected tag is
        // reset. With activeId 5, only the tag with id 5 gets background_condition_s.
        if (item.getId() == activeId) {
            holder.mLyMain.setBackgroundResource(R.drawable.background_condition_s);
        } else {
            holder.mLyMain.setBackgroundResource(R.drawable.background_condition);
        }

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.ly_main)
        LinearLayout mLyMain;
        @BindView(R.id.iv_main)
        RoundedImageView mLayout;
        @BindView(R.id.tv_name)
        TextView mName;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
