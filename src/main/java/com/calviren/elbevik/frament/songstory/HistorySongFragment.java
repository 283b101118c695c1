/*
 * Shows a paged list of earlier song stories from the "onesongonestorys" endpoint and returns the
 * tapped one to the fragment that opened it. Pull-to-refresh resets paging and replaces the list.
 * Load-more increments the page and appends the new rows to the same array. The array field is
 * shared by the network callback, which fills it, and the row click handler, which indexes it by
 * list position. A tap packs the row's uid, link and title into a result bundle and pops this
 * fragment.
 */
package com.calviren.elbevik.frament.songstory;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.calviren.elbevik.R;
import com.calviren.elbevik.adapter.HistorySongAdater;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class HistorySongFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "HistorySongFragment";
    private RelativeLayout iv_back;
    private ListView lv_list;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Holds every row loaded so far, in display order; each callback hands it to the adapter, so a
     * list position indexes the same row here.
     */
    private JSONArray array;
    private HistorySongAdater historySongAdater;
    private HttpUtil httpUtil = new HttpUtil();
    /**
     * Zero-based page sent as the "page" query value; after two load-mores the next request sends
     * page=2.
     */
    private int page = 0;
    /**
     * Load-more is refused while this is true; a pull refresh sets it back to false.
     */
    private boolean isEnd = false;

    public HistorySongFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View  view = inflater.inflate(R.layout.fragment_history_song, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        iv_back = (RelativeLayout) view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        lv_list = (ListView) view.findViewById(R.id.lv_list);
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        // The adapter starts with no data; the first getData(true) response fills it.
        historySongAdater = new HistorySongAdater(getActivity(), null);
        lv_list.setAdapter(historySongAdater);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                try {
                    // The bundle keys storyId, path and title are the ones
                    // SongStoryFragment.onFragmentResult reads back.
                    bundle.putString("storyId", array.getJSONObject(position).getString("uid"));
                    bundle.putString("path", array.getJSONObject(position).getString("linkUrl"));
                    bundle.putString("title", array.getJSONObject(position).getString("title"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // RESULT_OK matches the resultCode that SongStoryFragment checks, together with
                // REQ_HISTORY.
                setFramgentResult(Activity.RESULT_OK, bundle);
                pop();
            }
        });
        // The first load is treated as a refresh, so its response replaces array rather than
        // appending to it.
        getData(true);
    }

    /**
     * isRefresh decides both whether the response replaces or extends array and which spinner is
     * stopped: endRefreshing for pull-down, endLoadingMore for load-more.
     */
    private void getData(final boolean isRefresh) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(page));
        httpUtil.GET("onesongonestorys", null, getActivity(), map, new HttpUtil.CallBack() {

            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                // The callback expects the endpoint to return a JSON array of story objects.
                JSONArray temp_last = (JSONArray) result;
                if (isRefresh) {
                    array = (JSONArray) result;
                    historySongAdater.refresh(array);
                    mRefreshLayout.endRefreshing();
                } else {
                    // Appending object by object keeps the earlier rows at their positions, so
                    // click positions stay valid after paging.
                    for (int k = 0; k < temp_last.length(); k++) {
                        try {
                            array.put(temp_last.getJSONObject(k));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    historySongAdater.refresh(array);
                    mRefreshLayout.endLoadingMore();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                pop();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Paging restarts from the first page and the result replaces the whole list.
        this.page = 0;
        this.isEnd = false;
        getData(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells the refresh layout a load-more is running until endLoadingMore is
        // called in the callback; false declines it.
        if(!isEnd){
            page++;
            getData(false);
            return true;
        }
        return false;
    }
}
