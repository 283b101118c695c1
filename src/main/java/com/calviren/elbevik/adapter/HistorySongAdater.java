/*
 * Row view for past song-and-story entries. Each JSON object supplies a cover under imageUrl, a
 * title, and the author taken from the writer key. Rows are recycled through a ViewHolder.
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
 * 往期“一首歌一个故事”：封面、标题和作者
 */
public class HistorySongAdater extends JsonArrayAdapter {

    public HistorySongAdater(Context context, JSONArray data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the list has none to recycle; otherwise the cached
        // holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_history_song, null);
            holder = new ViewHolder();
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject item = mdata.optJSONObject(position);
        holder.tv_title.setText(item.optString("title"));
        // The author line reads the writer field; a missing key shows an empty string.
        holder.tv_author.setText(item.optString("writer"));
        ImageLoader.getInstance().displayImage(item.optString("imageUrl"), holder.iv_img);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_author;
    }
}
