/*
 * Binds a JSONArray of reply notifications to list rows. Each entry holds a nested content object
 * with the replier's avatar URL, nickname and message text, plus a top-level createdTime. getView
 * inflates a row once with a drop shadow, caches its views in a ViewHolder tag, then rebinds by
 * position. refresh swaps in a new array and redraws.
 */
package com.calviren.elbevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.listener.AnimateFirstDisplayListener;
import com.calviren.elbevik.util.DateUtil;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import org.json.JSONArray;
import org.json.JSONException;

public class MsgAdater extends BaseAdapter {

    private static final String TAG = "MsgAdater";
    private JSONArray mdata;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared across calls; getView reassigns it from the current row before using it.
     */
    ViewHolder holder;
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private HttpUtil httpUtil = new HttpUtil();
    private String type;

    public MsgAdater(Context context, JSONArray data, String type) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mdata = data;
        this.type = type;
        this.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Replaces the whole array; null yields zero rows through getCount.
     */
    public void refresh(JSONArray data) {
        mdata = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata == null ? 0 : mdata.length();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_msg, null);
            holder = new ViewHolder();
            // The shadow (semi-transparent black, radius 3) is bound only once per inflated row;
            // recycled rows keep it.
            ShadowViewHelper.bindShadowHelper(new ShadowProperty()
                    .setShadowColor(0x77000000)
                    .setShadowRadius(3)
                    , convertView.findViewById(R.id.ll_comment));

            holder.iv_hot_logo = (ImageView) convertView.findViewById(R.id.iv_hot_logo);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.tv_pre_comment = (TextView) convertView.findViewById(R.id.tv_pre_comment);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // When the avatar URL equals one fixed literal URL, the launcher bitmap from
            // Util.readBitMap is set directly and ImageLoader is skipped; any other URL loads
            // through ImageLoader with the cached display options.
            if(mdata.getJSONObject(position).getJSONObject("content").getString("userImageUrl").equals("http://defaultPicL.jpg")){
                holder.iv_hot_logo.setImageBitmap(Util.readBitMap(mContext, R.mipmap.ic_launcher));
            }else {
                ImageLoader.getInstance().displayImage(mdata.getJSONObject(position).getJSONObject("content").getString("userImageUrl"), holder.iv_hot_logo, options, animateFirstListener);
            }
            // The nickname gets a fixed suffix, so a nickname "abc" shows as "abc回复了你的评论".
            holder.tv_username.setText(mdata.getJSONObject(position).getJSONObject("content").getString("userNickName")+"回复了你的评论");
            // createdTime sits on the entry itself, not inside content; a missing key anywhere
            // stops binding and is only logged.
            holder.tv_comment_time.setText(DateUtil.TimeFormat(mdata.getJSONObject(position).getLong("createdTime")));
            // The replied-to message text, lastMsg, goes in the previous-comment field.
            holder.tv_pre_comment.setText(mdata.getJSONObject(position).getJSONObject("content").getString("lastMsg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * One row's views, looked up once when the row is inflated.
     */
    static class ViewHolder {
        ImageView iv_hot_logo;
        TextView tv_username;
        TextView tv_comment_time;
        TextView tv_pre_comment;
    }

}
