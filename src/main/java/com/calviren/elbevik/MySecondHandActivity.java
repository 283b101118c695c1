/*
 * Lists the user's second-hand earphone listings in a pull-to-refresh list with paging. onResume
 * and pull-down both reset page to 0 and replace the list, while pull-up load-more increments page
 * and appends the returned items. Both paths go through getData, which sends the page number as a
 * request header and hands the shared array to the adapter. Tapping a row opens
 * PublishSecondHandActivity in edit mode for that listing, passing the row's uid.
 */
package com.calviren.elbevik;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.calviren.elbevik.listener.AnimateFirstDisplayListener;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.calviren.elbevik.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class MySecondHandActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "MySecondHandActivity";
    private RelativeLayout rl_cancel;
    private ListView lv_mysec;
    /**
     * All loaded listings in display order. It is replaced on refresh, appended to on load-more,
     * and read by the item click handler by row position.
     */
    private JSONArray array;
    private MySecAdater mySecAdater;
    private BGARefreshLayout rl_modulename_refresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_second_hand);
        initView();
    }

    private void initView() {
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_modulename_refresh = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        rl_modulename_refresh.setDelegate(this);
        // The true argument enables the load-more footer that triggers
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        rl_modulename_refresh.setRefreshViewHolder(refreshViewHolder);

        lv_mysec= (ListView) findViewById(R.id.lv_mysec);
        // The adapter starts with null data, so getCount reports 0 until the first response
        // arrives.
        mySecAdater = new MySecAdater(this, null);
        lv_mysec.setAdapter(mySecAdater);
        lv_mysec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                i.setClass(MySecondHandActivity.this, PublishSecondHandActivity.class);
                try {
                    // A row's position equals its index in array because the adapter shows array
                    // in order. The listing uid is passed along with isCorrect set to true.
                    i.putExtra("uid", array.getJSONObject(position).getString("uid"));
                    i.putExtra("isCorrect", true);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    HttpUtil httpUtil = new HttpUtil();
    /**
     * page is zero-based and is sent as a header. isEnd gates load-more, and only this class's
     * reset code writes to it, always setting it to false.
     */
    private int page=0;
    private boolean isEnd=false;

    /**
     * isRefresh true replaces array with the response; false appends to it. Example: page 0
     * returns 10 items, giving array 10 entries; load-more on page 1 returns 10 more, giving 20.
     * Each branch then ends its matching refresh or loading animation.
     */
    private void getData(final boolean isRefresh) {
        Map<String, String> header = new HashMap<String, String>();
        // The page number travels in a header named "page", not in the URL.
        header.put("page", String.valueOf(page));
        String url ="customers/" + SharedPreferencesMgr.getString("uid", "empty") + "/getMySecondhandEarphones";
        httpUtil.GET(url, null, this, header, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                JSONArray temp_last= (JSONArray) result;
                if (isRefresh) {
                    array= (JSONArray) result;
                    mySecAdater.refresh(array);
                    rl_modulename_refresh.endRefreshing();
                } else {
                    for (int k = 0; k < temp_last.length(); k++) {
                        try {
                            // Items are appended one at a time; an index that throws is logged and
                            // skipped while the rest are still appended.
                            array.put(temp_last.getJSONObject(k));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    mySecAdater.refresh(array);
                    rl_modulename_refresh.endLoadingMore();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on every resume means that returning from the edit screen reloads from the
        // first page.
        page=0;
        isEnd=false;
        getData(true);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page=0;
        isEnd=false;
        getData(true);
    }

    /**
     * Returning true tells the layout that a load has started, so it keeps showing loading until
     * endLoadingMore is called. Returning false starts nothing.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isEnd) {
            page++;
            getData(false);
            return true;
        }
        return false;
    }



    /**
     * Reads each row's fields straight from the JSONArray. getItem returns null, so callers index
     * the array themselves, as the click handler does.
     */
    class MySecAdater extends BaseAdapter {

        private Context mContext;

        private LayoutInflater mInflater;
        private JSONArray mdata;
        private DisplayImageOptions options;
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        public MySecAdater(Context mContext, JSONArray mdata) {
            this.mContext = mContext;
            this.mInflater = LayoutInflater.from(mContext);
            this.mdata = mdata;
            // Sets a placeholder while loading, one for an empty URL and one for a failed load. It
            // also caches in memory and on disk and honours EXIF orientation.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_stub) // resource or drawable
                    .showImageForEmptyUri(R.drawable.ic_empty) // resource or drawable
                    .showImageOnFail(R.drawable.ic_error) // resource or drawable
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }

        /**
         * Keeps the given array by reference and redraws. Load-more passes the same array object
         * that it just appended to.
         */
        public void refresh(JSONArray data) {
            mdata = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mdata != null ? mdata.length() : 0;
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

            ViewHolder holder;
            // Each inflated row looks up its views once and stores them in its tag; recycled rows
            // reuse the tag. The strike-through flag is set only at creation because it stays on
            // the recycled TextView's paint.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_sec_hand, null);
                holder = new ViewHolder();
                holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tv_sell = (TextView) convertView.findViewById(R.id.tv_sell);
                holder.tv_discount = (TextView) convertView.findViewById(R.id.tv_discount);
                holder.tv_second_sell_price = (TextView) convertView.findViewById(R.id.tv_second_sell_price);
                holder.tv_second_sell_price.getPaint().setFlags(holder.tv_second_sell_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                // A missing key throws and stops filling the remaining views of this row; the
                // exception is only logged.
                ImageLoader.getInstance().displayImage(mdata.getJSONObject(position).getString("imgUrl"), holder.iv_pic, options, animateFirstListener);
                holder.tv_title.setText(Util.reMoveNull(mdata.getJSONObject(position).getString("name")));
                holder.tv_price.setText(Util.reMoveNull(mdata.getJSONObject(position).getString("currentPrice")));
                holder.tv_second_sell_price.setText(Util.reMoveNull("原价 ¥" + mdata.getJSONObject(position).getString("originalPrice")));
                // allowCut "0", "1" and any other value each choose one of three fixed labels.
                if (mdata.getJSONObject(position).getString("allowCut").equals("0")) {
                    holder.tv_discount.setText("不讲价");
                } else if (mdata.getJSONObject(position).getString("allowCut").equals("1")) {
                    holder.tv_discount.setText("可小刀");
                } else {
                    holder.tv_discount.setText("看缘分");
                }
                // Only saleState "0" shows tv_sell; any other value hides it but keeps its space
                // in the layout (INVISIBLE rather than GONE).
                if (mdata.getJSONObject(position).getString("saleState").equals("0")) {
                    holder.tv_sell.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_sell.setVisibility(View.INVISIBLE);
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


        class ViewHolder {
            ImageView iv_pic;
            TextView tv_title;
            TextView tv_price;
            TextView tv_second_sell_price;
            TextView tv_discount;
            TextView tv_sell;
        }
    }

}
