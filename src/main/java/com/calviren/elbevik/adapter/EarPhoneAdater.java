/*
 * Binds a JSONArray of earphone records to list rows and, for the user's own earphones, gives each
 * row an edit/delete menu. getView fills a recycled row from one JSON object by position. The
 * popups read that same mdata later, when they are clicked. The row menu opens showPopupWindow,
 * and its delete item opens showDelPopWindow; confirming there sends an HTTP DELETE and asks
 * baojiFragment to reload. refresh swaps in a new array, so a position captured by an open popup
 * then indexes into the new data.
 */
package com.calviren.elbevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calviren.elbevik.CreateEarphoneActivity;
import com.calviren.elbevik.R;
import com.calviren.elbevik.frament.first.BaojiFragment;
import com.calviren.elbevik.listener.AnimateFirstDisplayListener;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.calviren.elbevik.util.Util;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONArray;
import org.json.JSONException;

public class EarPhoneAdater extends BaseAdapter {

    /**
     * Accepted values of type. getView compares them with equals, so type must be non-null; any
     * other value leaves the menu area exactly as inflated.
     */
    public static final String TYPE_MYEARPHONE="0";
    public static final String TYPE_OTHER_EARPHONE="1";

    private JSONArray mdata;
    private Context mContext;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    /**
     * Anchor view for both popups. getView's own parent parameter shadows this field, so only the
     * popup methods use it.
     */
    private View parent;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Its initFragment is called to reload the list once a delete request calls back.
     */
    private BaojiFragment baojiFragment;

    // 0 -- 我的宝机  1 -- 其他人的宝机
    private String type;
    HttpUtil httpUtil = new HttpUtil();

    public EarPhoneAdater(BaojiFragment baojiFragment, Context context, JSONArray data, View parent, String type) {
        this.baojiFragment = baojiFragment;
        mContext = context;
        this.parent = parent;
        this.type = type;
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
     * Replaces the array wholesale rather than merging; passing null makes getCount return 0 and
     * empties the list.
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
        // Row data is read straight from mdata by position, never through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once, then cached in a ViewHolder on the
        // tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_earphone, null);
            holder = new ViewHolder();

            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_model = (TextView) convertView.findViewById(R.id.tv_model);
            holder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);

            holder.tv_progress = (TextView) convertView.findViewById(R.id.tv_time);

            holder.rl_menu = (RelativeLayout) convertView.findViewById(R.id.rl_menu);
            holder.rl_play = (RelativeLayout) convertView.findViewById(R.id.rl_play);
            holder.tv_time_label = (TextView) convertView.findViewById(R.id.tv_time_label);

            holder.earphone_progress = (NumberProgressBar) convertView.findViewById(R.id.earphone_progress);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With max 100 the stored process value reads as a percentage: process 45 draws the bar at
        // 45 of 100, and tv_progress shows "45%".
        holder.earphone_progress.setMax(100);
        // Keys are read one by one. The first missing or mistyped key throws, binding stops at
        // that key, the trace is printed, and the row is still returned.
        try {
            holder.earphone_progress.setProgress(mdata.getJSONObject(position).getInt("process"));
            ImageLoader.getInstance().displayImage(mdata.getJSONObject(position).getString("imageUrl"),holder.iv_logo,options,animateFirstListener);

            holder.tv_model.setText(mdata.getJSONObject(position).getString("model"));
            holder.tv_code.setText(mdata.getJSONObject(position).getString("nickName"));

            // goalTime is divided by 3600 with integer division, so 7200 shows 2 and 5400 shows 1.
            holder.tv_time_label.setText("目标:"+mdata.getJSONObject(position).getInt("goalTime")/3600+"小时");
            holder.tv_progress.setText(mdata.getJSONObject(position).getString("process")+"%");

            if(type.equals(TYPE_MYEARPHONE)){
                // The play marker shows only when all of these hold: a playId has been saved (not
                // the "empty" default), it equals this item's uid, isPlay is 1, and
                // Util.isServiceWork returns true for the MusicService class name. Every other
                // case sets it GONE, which also clears it on recycled rows.
                if(!SharedPreferencesMgr.getString("playId","empty").equals("empty")){
                    if(SharedPreferencesMgr.getString("playId","empty").equals(mdata.getJSONObject(position).getString("uid"))&&SharedPreferencesMgr.getInt("isPlay",-1)==1&&Util.isServiceWork(mContext,"com.calviren.elbevik.MusicService")){
                        holder.rl_play.setVisibility(View.VISIBLE);
                    }else {
                        holder.rl_play.setVisibility(View.GONE);
                    }
                }else {
                    holder.rl_play.setVisibility(View.GONE);
                }
                // position is final and captured, so the menu acts on whatever entry sits at that
                // index in mdata when it is clicked.
                holder.rl_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopupWindow(position);
                    }
                });
            }else if(type.equals(TYPE_OTHER_EARPHONE)){
                holder.rl_menu.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    static class ViewHolder {
        ImageView iv_logo;
        TextView tv_model;
        TextView tv_code;
        TextView tv_progress;
        RelativeLayout rl_menu;
        RelativeLayout rl_play;
        TextView tv_time_label;
        NumberProgressBar earphone_progress;
    }

    /**
     * Bottom-anchored, full-width menu with edit, delete and cancel items; each item dismisses it
     * after acting. The true flag makes the popup focusable while it is open.
     */
    private void showPopupWindow(final int position) {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_earphone, null);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false lets every touch continue to the popup's normal handling.
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.white));

        LinearLayout ll_correct = (LinearLayout) contentView.findViewById(R.id.ll_correct);

        LinearLayout ll_del = (LinearLayout) contentView.findViewById(R.id.ll_del);

        RelativeLayout rl_cancel = (RelativeLayout) contentView.findViewById(R.id.rl_cancel);

        // Edit opens CreateEarphoneActivity in TYPE_CORRECT mode with the entry's model, uid,
        // image URL and nickname. If a key is missing, the extras added before it are kept and the
        // activity still starts.
        ll_correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, CreateEarphoneActivity.class);
                try {
                    intent.putExtra("title", mdata.getJSONObject(position).getString("model"));
                    intent.putExtra("uid", mdata.getJSONObject(position).getString("uid"));
                    intent.putExtra("imageUrl", mdata.getJSONObject(position).getString("imageUrl"));
                    intent.putExtra("type", CreateEarphoneActivity.TYPE_CORRECT);
                    intent.putExtra("name",mdata.getJSONObject(position).getString("nickName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mContext.startActivity(intent);
                popupWindow.dismiss();
            }
        });

        // The menu closes whether or not the uid lookup succeeds; if the lookup fails, no
        // confirmation appears.
        ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showDelPopWindow(mdata.getJSONObject(position).getString("uid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                popupWindow.dismiss();
            }
        });

        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Full-screen confirmation popup centred on the anchor view; earPhoneId is the uid that forms
     * the DELETE path.
     */
    private void showDelPopWindow(final String earPhoneId) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_del, null);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) contentView.findViewById(R.id.btn_confirm);

        // Cancel only closes the popup and sends nothing.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends DELETE to "myearphones/<id>" with no parameters. The popup stays open
                // until HttpUtil calls back; then a toast appears, the fragment reloads its list,
                // and the popup closes.
                httpUtil.DELETE("myearphones/"+earPhoneId, null, mContext, new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        Toast.makeText(mContext,"删除成功",Toast.LENGTH_LONG).show();
                        baojiFragment.initFragment();
                        popupWindow.dismiss();
                    }
                });
            }
        });

        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.pop_window_bg));

        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

}
