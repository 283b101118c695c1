/*
 * Row view for follower or following lists. Each JSON object gives a nickname, a level passed
 * through Util.degreeDisplay, and an avatar URL under imgUrl shown in a circular image. Rows are
 * recycled through a ViewHolder.
 */
package com.calviren.elbevik.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 粉丝 / 关注的人：头像（imgUrl）、昵称和等级
 */
public class FansAdater extends JsonArrayAdapter {

    public FansAdater(Context context, JSONArray data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_fans, null);
            holder = new ViewHolder();
            holder.ci_logo = (CircleImageView) convertView.findViewById(R.id.ci_logo);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tv_degree = (TextView) convertView.findViewById(R.id.tv_degree);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject item = mdata.optJSONObject(position);
        holder.tv_username.setText(item.optString("nickName"));
        // degree is read with a null fallback, so a missing level reaches degreeDisplay as null
        // rather than as an empty string.
        holder.tv_degree.setText(com.calviren.elbevik.util.Util.degreeDisplay(item.optString("degree", null)));
        // The avatar key here is imgUrl, unlike the imageUrl keys read by the other adapters.
        ImageLoader.getInstance().displayImage(item.optString("imgUrl"), holder.ci_logo);
        return convertView;
    }

    static class ViewHolder {
        CircleImageView ci_logo;
        TextView tv_username;
        TextView tv_degree;
    }
}
