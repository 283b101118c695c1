/*
 * Row view for the brand list. Each JSON object in the array supplies a name and an icon URL under
 * imageUrl_D, and rows reuse inflated views through a ViewHolder.
 */
package com.calviren.elbevik.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 耳机品牌列表：品牌图标（imageUrl_D）和名称
 */
public class BandAdapter extends JsonArrayAdapter {

    public BandAdapter(Context context, JSONArray data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given. Its child views are cached in the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_band, null);
            holder = new ViewHolder();
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Entries are expected to be JSON objects; name and imageUrl_D fall back to empty strings
        // when absent.
        JSONObject item = mdata.optJSONObject(position);
        holder.tv_name.setText(item.optString("name"));
        ImageLoader.getInstance().displayImage(item.optString("imageUrl_D"), holder.iv_logo);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_logo;
        TextView tv_name;
    }
}
