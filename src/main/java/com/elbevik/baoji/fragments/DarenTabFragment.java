/*
 * Shows one ranking list, chosen by the "type" argument, with the first three entries moved into a
 * header and the rest in a RecyclerView. onCreateView wires the adapter and pull-to-refresh and
 * starts loadData. loadData fetches from INodeApi, splits the result and calls renderHeaderUI.
 * refresh empties both lists and loads again. Taps on list rows and on the three header blocks all
 * go through goNextActivity, which opens UserEarphoneActivity for that user.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.UserEarphoneActivity;
import com.elbevik.baoji.adapter.DarenListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.StringHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.DarenInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DarenTabFragment extends BaseFragment implements View.OnClickListener {
    private DarenListAdapter mAdapter;
    /**
     * The same instance is handed to DarenListAdapter, so it is changed in place (clear, addAll)
     * and never reassigned; otherwise the adapter would keep reading the old list.
     */
    private List<DarenInfo.DarenItem> listData;
    private INodeApi mNodeApi;
    private String type;

    /**
     * Holds exactly three entries after a successful load and none after a refresh or a short
     * response; onClick and renderHeaderUI read indexes 0 to 2 only when the size is at least 3.
     */
    List<DarenInfo.DarenItem> headerData = new ArrayList<>(); //头布局的数据

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private View mHeaderView;

    public DarenTabFragment() {
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        listData = new ArrayList<>();

        // Only newInstance sets arguments. A fragment made with the bare constructor gets no
        // adapter, no refresh listener and no load, and mAdapter stays null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mAdapter = new DarenListAdapter(listData, type, getContext());
            mAdapter.setOnItemClickListener(new DarenListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(DarenInfo.DarenItem item, int position) {
                    goNextActivity(item);
                }
            });
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);

            // Only pull-down refresh is enabled, since the whole list arrives in one response.
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refresh();
                }
            });

            loadData();
        }
    }


    /**
     * Passes uid and nickname as extras; AppRouteHelper launches the target activity with this
     * intent.
     */
    private void goNextActivity(DarenInfo.DarenItem item) {
        Intent intent = new Intent();
        intent.putExtra("uid", item.getUid());
        intent.putExtra("nickname", item.getNickname());
        AppRouteHelper.routeTo(getContext(), UserEarphoneActivity.class, intent);
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Both lists are cleared before reloading because accept appends. Without this step a
        // refresh would add a second copy of the rows and three more header entries.
        listData.clear();
        headerData.clear();
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    private void renderHeaderUI() {

        // Matches the split in loadData: with fewer than three entries no header view is built.
        if (headerData.size()< 3) return;

        DarenInfo.DarenItem daren1 = headerData.get(0);
        DarenInfo.DarenItem daren2 = headerData.get(1);
        DarenInfo.DarenItem daren3 = headerData.get(2);

        // smartRefreshLayout is given only for layout params (attach is false). A new header view
        // is inflated on every load and then passed to the adapter through setHeaderView.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_daren_header, smartRefreshLayout, false);

        LinearLayout llDaren1 = (LinearLayout) mHeaderView.findViewById(R.id.ly_daren_1);
        LinearLayout llDaren2 = (LinearLayout) mHeaderView.findViewById(R.id.ly_daren_2);
        LinearLayout llDaren3 = (LinearLayout) mHeaderView.findViewById(R.id.ly_daren_3);

        ImageView ivAvatar1 = (ImageView) mHeaderView.findViewById(R.id.img_avatar_1);
        ImageView ivAvatar2 = (ImageView) mHeaderView.findViewById(R.id.img_avatar_2);
        ImageView ivAvatar3 = (ImageView) mHeaderView.findViewById(R.id.img_avatar_3);
        TextView tvName1 = (TextView) mHeaderView.findViewById(R.id.tv_name_1);
        TextView tvName2 = (TextView) mHeaderView.findViewById(R.id.tv_name_2);
        TextView tvName3 = (TextView) mHeaderView.findViewById(R.id.tv_name_3);
        TextView tvTime1 = (TextView) mHeaderView.findViewById(R.id.tv_time_1);
        TextView tvTime2 = (TextView) mHeaderView.findViewById(R.id.tv_time_2);
        TextView tvTime3 = (TextView)mHeaderView.findViewById(R.id.tv_time_3);

        // An avatar is loaded only when its URL is non-null and non-empty; otherwise the image
        // view keeps what the layout gives it.
        if (daren1.getAvatar() != null && !daren1.getAvatar().isEmpty()) {
            ImageViewHelper.display(ivAvatar1, daren1.getAvatar());
        }
        if (daren2.getAvatar() != null && !daren2.getAvatar().isEmpty()) {
            ImageViewHelper.display(ivAvatar2, daren2.getAvatar());
        }
        if (daren3.getAvatar() != null && !daren3.getAvatar().isEmpty()) {
            ImageViewHelper.display(ivAvatar3, daren3.getAvatar());
        }

        tvName1.setText(daren1.getNickname());
        tvName2.setText(daren2.getNickname());
        tvName3.setText(daren3.getNickname());

        tvTime1.setText(StringHelper.formatPrefixDuration("", daren1.getDuration()));
        tvTime2.setText(StringHelper.formatPrefixDuration("", daren2.getDuration()));
        tvTime3.setText(StringHelper.formatPrefixDuration("", daren3.getDuration()));

        // All three blocks share this fragment's onClick, which tells them apart by view id.
        llDaren1.setOnClickListener(this);
        llDaren2.setOnClickListener(this);
        llDaren3.setOnClickListener(this);

        mAdapter.setHeaderView(mHeaderView);
    }

    /**
     * Stores the list type under the "type" key, which onCreateView reads back; arguments are kept
     * by the framework when the fragment is recreated.
     */
    public static DarenTabFragment newInstance(String type) {
        DarenTabFragment fragment = new DarenTabFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // On error the refresh animation ends as failed and the current rows stay; on success it
        // ends as done and the result is split.
        ObservableExtension.create(mNodeApi.getDarenList(type)).subscribe(new ApiObserver<DarenInfo>() {
            @Override
            protected void onError(String msg) {
                smartRefreshLayout.finishRefresh(false);
            }

            @Override
            protected void accept(DarenInfo darenInfo) {
                List<DarenInfo.DarenItem> list = darenInfo.getListData();
                smartRefreshLayout.finishRefresh(true);
                // Example: with 10 items, removing index 0 three times moves items 0, 1 and 2 into
                // headerData, and the other 7 go to listData. A null list or one with 1 or 2 items
                // adds nothing and shows the empty-list background instead.
                if (list != null && list.size() >= 3) {
                    headerData.add(list.remove(0));
                    headerData.add(list.remove(0));
                    headerData.add(list.remove(0));
                    listData.addAll(list);
                    // Resource 0 removes an empty-list background left by an earlier short
                    // response.
                    mRecyclerView.setBackgroundResource(0);
                    mAdapter.notifyDataSetChanged();
                    renderHeaderUI();
                } else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // refresh empties headerData before the reload returns, so this guard ignores header taps
        // until three entries are back.
        if (headerData.size() < 3) return;

        switch (v.getId()) {
            case R.id.ly_daren_1:
                goNextActivity(headerData.get(0));
                break;
            case R.id.ly_daren_2:
                goNextActivity(headerData.get(1));
                break;
            case R.id.ly_daren_3:
                goNextActivity(headerData.get(2));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_daren;
    }
}
