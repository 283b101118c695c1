/*
 * Binds a JSONArray of feedback comments to list rows showing the commenter's avatar, nickname,
 * formatted time and message text. getView inflates a row once, adds a drop shadow to its comment
 * container and caches the view lookups in a ViewHolder tag. Later calls only rebind data by
 * position. refresh swaps in a new array and redraws.
 */
package com.calviren.elbevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.listener.AnimateFirstDisplayListener;
import com.calviren.elbevik.util.DateUtil;
import com.calviren.elbevik.util.HttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import org.json.JSONArray;
import org.json.JSONException;

public class FeedBackAdater extends BaseAdapter {

    private static final String TAG = "FeedBackAdater";
    private JSONArray mdata;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared across calls, but getView reassigns it from the new or recycled row before each use.
     */
    ViewHolder holder;
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private HttpUtil httpUtil = new HttpUtil();

    public FeedBackAdater(Context context, JSONArray data) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mdata = data;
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
     * Replaces the whole array; null gives zero rows through getCount.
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
        // The id is just the position, so ids shift when refresh reorders the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_feedback, null);
            holder = new ViewHolder();
            // The shadow (semi-transparent black, radius 3) is bound only when a row is first
            // inflated, so a recycled row keeps its shadow without rebinding.
            ShadowViewHelper.bindShadowHelper(new ShadowProperty()
                    .setShadowColor(0x77000000)
                    .setShadowRadius(3)
                    , convertView.findViewById(R.id.ll_comment));

            holder.iv_hot_logo = (ImageView) convertView.findViewById(R.id.iv_hot_logo);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            holder.tv_pre_comment = (TextView) convertView.findViewById(R.id.tv_pre_comment);
            holder.ll_pre_comment = (LinearLayout) convertView.findViewById(R.id.ll_pre_comment);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // Reads userImageUrl, userNickName, createdTime (a long passed to DateUtil.TimeFormat)
            // and curMsg. A missing key stops binding at that point and is only logged; the row is
            // still returned.
            ImageLoader.getInstance().displayImage(mdata.getJSONObject(position).getString("userImageUrl"), holder.iv_hot_logo, options, animateFirstListener);

            holder.tv_username.setText(mdata.getJSONObject(position).getString("userNickName"));
            holder.tv_comment_time.setText(DateUtil.TimeFormat(mdata.getJSONObject(position).getLong("createdTime")));
            holder.tv_comment_content.setText(mdata.getJSONObject(position).getString("curMsg"));

            // Hidden on every bind. INVISIBLE rather than GONE means the block still takes up its
            // layout space.
            holder.ll_pre_comment.setVisibility(View.INVISIBLE);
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
     * One row's views, found once at inflation and reused for every later bind of that row.
     */
    static class ViewHolder {
        ImageView iv_hot_logo;
        TextView tv_username;
        TextView tv_comment_time;
        TextView tv_comment_content;
        TextView tv_pre_comment;
        LinearLayout ll_pre_comment;
    }

}
