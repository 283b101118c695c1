/*
 * Shows the earphone brand list with pull-to-refresh and opens a model screen for the tapped
 * brand. The action argument passes from newInstance through onCreateView into each ModelFragment
 * started, and an action of "0" also shows an icon offering to create a missing brand or model.
 * initView wires the views and loads the list once; each pull-to-refresh calls getData again,
 * which replaces array and the adapter and then ends the refresh animation. Tapped positions index
 * array, the same array the adapter was built from.
 */
package com.calviren.elbevik.frament.brand;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.calviren.elbevik.CreateNoExistEarPhoneActivity;
import com.calviren.elbevik.R;
import com.calviren.elbevik.adapter.BandAdapter;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class BrandListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{

    private static final String TAG = "BrandListFragment";
    private ListView sortListView;
    private BGARefreshLayout rl_modulename_refresh;
    private ImageView iv_req;

    private BandAdapter adapter;
    private String action;
    /**
     * Each response replaces this array whole; item taps read name, imageUrl_D and uid from it by
     * position.
     */
    private JSONArray array = new JSONArray();
    private HttpUtil httpUtil = new HttpUtil();
    private ImageView iv_back;


    public BrandListFragment() {
        // Required empty public constructor
    }
    public static BrandListFragment newInstance(String action){
        BrandListFragment brandListFragment = new BrandListFragment();

        Bundle bundle = new Bundle();
        // String.valueOf turns a null action into the text "null", which never equals "0", so in
        // that case the request icon keeps the visibility the layout gives it.
        bundle.putString("action",String.valueOf(action));
        brandListFragment.setArguments(bundle);

        return brandListFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_brand_list, container, false);
        if(getArguments() != null){
            action = getArguments().getString("action");
        }

        initView(view);
        return view;
    }

    private void initView(View view) {
        rl_modulename_refresh = (BGARefreshLayout) view.findViewById(R.id.rl_modulename_refresh);
        // Pull gestures call back into this fragment's onBGARefreshLayoutBeginRefreshing.
        rl_modulename_refresh.setDelegate(this);
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(),true);
        rl_modulename_refresh.setRefreshViewHolder(bgaNormalRefreshViewHolder);

        iv_req = (ImageView) view.findViewById(R.id.iv_req);
        // Only "0" changes the icon's visibility; the click listener below is attached either way.
        if(action.equals("0")){
            iv_req.setVisibility(View.VISIBLE);
        }
        iv_req.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("没有品牌/型号？");
                builder.setMessage("可以用户自定义创建");
                // The positive choice opens CreateNoExistEarPhoneActivity and dismisses the
                // dialog; the negative one only dismisses it.
                builder.setPositiveButton("马上创建", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent();
                        i.setClass(getActivity(),CreateNoExistEarPhoneActivity.class);
                        getActivity().startActivity(i);
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton("暂不", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        sortListView = (ListView) view.findViewById(R.id.lv_band);

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModelFragment modelFragment = null;
                try {
                    // If reading the entry throws, this plain ModelFragment without arguments is
                    // what reaches start, because the exception comes from evaluating
                    // newInstance's arguments before the call.
                    modelFragment = new ModelFragment();
                    modelFragment = ModelFragment.newInstance(array.getJSONObject(position).getString("name"), array.getJSONObject(position).getString("imageUrl_D"), array.getJSONObject(position).getString("uid"),action);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                start(modelFragment);
            }
        });
        // The first load happens here; later loads come only from pull-to-refresh.
        getData();

        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    private void getData() {
        httpUtil.GET("earphonebrands", null, getActivity(), new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG,result.toString());
                // Each response builds a new adapter instead of updating the old one, so the list
                // shows exactly the latest brands.
                array = (JSONArray) result;

                adapter = new BandAdapter(getActivity(),array);
                sortListView.setAdapter(adapter);
                // Stops the refresh indicator; this also runs on the first load, which no pull
                // gesture started.
                rl_modulename_refresh.endRefreshing();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No load-more is started; all brands come from the single earphonebrands request.
        return false;
    }
}
