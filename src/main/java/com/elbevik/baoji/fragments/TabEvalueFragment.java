/*
 * Lists earphone evaluations page by page, ten at a time, and lets the user filter them by tags
 * and a price range from a right-hand drawer. onCreateView reads fragment_type and brand_id from
 * the arguments, builds the list and the filter drawer, then starts an automatic refresh. refresh
 * empties the list and resets the page index before loadData requests the next page with the
 * current filter fields. Tag rows and price chips only fill local state and the text fields.
 * filterData turns them into tags, price_min and price_max and refreshes, while resetData clears
 * them without reloading. Tapping an evaluation fetches that model's themes and opens the first
 * one.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ShaoThemeArticleActivity;
import com.elbevik.baoji.adapter.EvalTagListAdapter;
import com.elbevik.baoji.adapter.EvalueListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.EvalueInfo;
import com.elbevik.webapi.model.TagInfo;
import com.elbevik.webapi.model.ThemeInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ruffian.library.widget.REditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TabEvalueFragment extends BaseFragment{

    private final String TAG = "TabEvalueFragment";
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.recycler_tag)
    XRecyclerView mRecyclerTag;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;

    @BindView(R.id.ed_price_min)
    REditText edPriceMin;
    @BindView(R.id.ed_price_max)
    REditText edPriceMax;

    @BindView(R.id.ly_content)
    FrameLayout lyContent;
    @BindView(R.id.ly_filter)
    LinearLayout mLyFilter;

    /**
     * Filter values are read by loadData on every page request and passed to the service as they
     * stand. A null Integer or String sends that filter as null.
     */
    private String search_key;
    private String brand_id;
    private String tags;
    private Integer price_min;
    private Integer price_max;
    private int fragment_type;

    /**
     * Index of the next page to request. It starts at 0, grows by one after each non-null response
     * and goes back to 0 in refresh.
     */
    private int currentPageIndex = 0;
    private IEarphone mEarphoneService;
    private IGlobalInfo mGlobalInfo;
    private List<EvalueInfo.EvalueItem> listData;
    private EvalueListAdapter mAdapter;
    private EvalTagListAdapter mTagAdapter;
    private List<TagInfo.TagItem> tagItemList;
    /**
     * Holds one list of selected tag ids per tag row, indexed by row position; these lists are
     * flattened into tagIds.
     */
    private List<List<Integer>> tagGroups;
    private List<Integer> tagIds;
    private int currentPosition;

    public TabEvalueFragment() {
        // Required empty public constructor
    }

    public static TabEvalueFragment newInstance(int fragmentType) {
        TabEvalueFragment fragment = new TabEvalueFragment();
        Bundle args = new Bundle();
        args.putInt("fragment_type", fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The brand id given here is kept as a filter, and resetData restores it from the arguments.
     */
    public static TabEvalueFragment newInstance(int fragmentType, String brandId) {
        TabEvalueFragment fragment = new TabEvalueFragment();
        Bundle args = new Bundle();
        args.putInt("fragment_type", fragmentType);
        args.putString("brand_id", brandId);
        fragment.setArguments(args);
        return fragment;
    }

    public static TabEvalueFragment newInstance()
    {
        return new TabEvalueFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_evalute;
    }

    @Override
    protected void onCreateView(View view){
        super.onCreateView(view);
        mEarphoneService = WebapiProvider.getService(IEarphone.class);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        // All list, filter and listener setup happens only when arguments exist.
        if (getArguments() != null) {
            fragment_type = getArguments().getInt("fragment_type");
            brand_id = getArguments().getString("brand_id");
            listData = new ArrayList<>();
            tagItemList = new ArrayList<>();
            tagGroups = new ArrayList<>();
            tagIds = new ArrayList<>();
            initUI();
            mAdapter = new EvalueListAdapter(listData, fragment_type, getContext());
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    loadData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refresh();
                }
            });
            // Only a row tap does anything; icon taps are ignored.
            mAdapter.setOnItemClickListener(new EvalueListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(EvalueInfo.EvalueItem item, int position) {
                    goShaoThemeActivity(item);
                }

                @Override
                public void onIconCLick(EvalueInfo.EvalueItem item, int position, AppConstant.CellActionType cellActionType) {

                }
            });
            mRecyclerView.setAdapter(mAdapter);
            // The drawer and its tag request are set up before autoRefresh triggers the first
            // loadData through onRefresh.
            initFilterDrawer();
            smartRefreshLayout.autoRefresh();
        }
    }

    private void goShaoThemeActivity(EvalueInfo.EvalueItem item)
    {
        // Asks for the first 10 themes with relation type 1 and this evaluation's model id; only
        // the first result is used.
        ObservableExtension.create(mGlobalInfo.getShaoThemeList(null, null, null, 1, item.getModel_id(), 0, 10))
                .subscribe(new ApiObserver<ThemeInfo>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(), msg);

                    }

                    @Override
                    protected void accept(ThemeInfo info) {
                        List<ThemeInfo.ThemeItem> itemList = info.getItemList();
                        // With a null or empty theme list, a failure dialog is shown and nothing
                        // opens.
                        if (itemList == null || itemList.size() == 0)
                        {
                            AppDialogHelper.failed(getContext(), "当前耳机主题还在建设中...");
                            return;
                        }
                        ThemeInfo.ThemeItem themeItem = itemList.get(0);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("themeItem", themeItem);
                        // The activity gets the chosen theme plus the same relation type and model
                        // id used in the request.
                        bundle.putInt("relation_type", 1);
                        bundle.putInt("relation_id", item.getModel_id());
                        intent.putExtras(bundle);
                        AppRouteHelper.routeTo(getContext(), ShaoThemeArticleActivity.class, intent);
                    }
                });
    }

    private void initFilterDrawer()
    {
        // The tag adapter shows tagItemList, which starts empty and is filled by loadTagData.
        mTagAdapter = new EvalTagListAdapter(tagItemList, getContext());
        mTagAdapter.setOnItemClickListener(new EvalTagListAdapter.ItemClickListener() {
            @Override
            public void onTagClick(TagInfo.TagItem item, int itemPosition, TagInfo.Tag tag, int tagPosition) {
            }

            @Override
            public void onSelected(int position, List<Integer> selectedIdx) {
                Log.d(TAG, "onSelected: " + selectedIdx.toString());
                tagIds.clear();
                // Each tag row keeps its own selection group at its own position: rows without a
                // group yet get an empty one, then the row's group is replaced. tagIds is then
                // rebuilt from all groups, so [[1,2],[5]] gives [1,2,5].
                while (position >= tagGroups.size())
                    tagGroups.add(new ArrayList<Integer>());
                tagGroups.set(position, selectedIdx);
                for(List<Integer> tGroups : tagGroups)
                {
                    tagIds.addAll(tGroups);
                }
                Log.d(TAG, "tagIds: " + tagIds.toString());
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerTag.setLayoutManager(manager);
        mRecyclerTag.setPullRefreshEnabled(false);
        mRecyclerTag.setLoadingMoreEnabled(false);
        mRecyclerTag.setAdapter(mTagAdapter);
        loadTagData();

        // Chip positions 0 to 2 match the switch cases below, which write each range's bounds into
        // the price fields. Changing this list means changing those cases too.
        final List<String> priceRanges = new ArrayList<>();
        priceRanges.add("59-499");
        priceRanges.add("500-1999");
        priceRanges.add("2000-19999");

        mFlowLayout.setAdapter(new TagAdapter<String>(priceRanges) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.listitem_tag, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The set is copied to a list and only its first element is used. Chips only fill
                // the text fields; nothing is applied until filterData parses them on confirm.
                List<Integer> selectList = new ArrayList<>(selectPosSet);
                // Clearing the chip selection empties both price fields.
                if (selectList.size() == 0)
                {
                    edPriceMin.setText("");
                    edPriceMax.setText("");
                    return;
                }
                switch (selectList.get(0))
                {
                    case 0:
                        edPriceMin.setText("59");
                        edPriceMax.setText("499");
                        break;

                    case 1:
                        edPriceMin.setText("500");
                        edPriceMax.setText("1999");
                        break;

                    case 2:
                        edPriceMin.setText("2000");
                        edPriceMax.setText("19999");
                        break;
                }
            }
        });
    }

    private void loadTagData()
    {
        // Rows are appended, not replaced, so resetData empties tagItemList before calling this
        // again.
        ObservableExtension.create(mEarphoneService.getEvalTagList(null)).subscribe(new ApiObserver<TagInfo>() {
            @Override
            protected void onError(String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(TagInfo info) {
                List<TagInfo.TagItem> tagList = info.getItemList();
                // A null tag list leaves the drawer as it is.
                if (tagList == null)
                    return;
                tagItemList.addAll(tagList);
                mTagAdapter.notifyDataSetChanged();
            }
        });
    }

    private void refresh()
    {
        // The list and page index are cleared before loadData, which reads currentPageIndex.
        // resetNoMoreData re-enables load-more after a short page closed it.
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    private void initUI()
    {
        // Type 3 hides the filter bar, so the drawer cannot be opened from ly_filter.
        if (fragment_type == 3)
        {
            mLyFilter.setVisibility(View.GONE);
        }
    }

    private void loadData()
    {
        Log.d(TAG, "loadData() called");
        // Asks for page currentPageIndex with size 10, using the filter fields as they are at call
        // time.
        ObservableExtension.create(
                mEarphoneService.getEarphoneEavalList(SessionManager.getInstance().getUserId(),
                        brand_id, tags, price_min, price_max, search_key, currentPageIndex, 10)).subscribe(
                new ApiObserver<EvalueInfo>() {
                    @Override
                    protected void onError(String msg) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        // Passing false ends both indicators as failed. The page index is
                        // unchanged, so the next load asks for the same page.
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(EvalueInfo info) {
                        List<EvalueInfo.EvalueItem> itemList = info.getItemList();
                        // A null list ends both refresh and load-more as finished with no more
                        // data, and the page index stays put.
                        if (itemList == null)
                        {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // The index advances only here, after a non-null response.
                        currentPageIndex++;
                        listData.addAll(itemList);
                        // The empty-list background is shown only when nothing has been loaded,
                        // counting earlier pages too.
                        if (listData.size() > 0)
                        {
                            mRecyclerView.setBackground(null);
                        }
                        else {
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                        }
                        mAdapter.notifyDataSetChanged();
                        // A page shorter than 10 is taken as the last one. With 25 matching
                        // evaluations, pages 0 and 1 bring 10 each and page 2 brings 5. Load-more
                        // then closes with currentPageIndex at 3.
                        if (itemList.size() < 10)
                        {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                }
        );
    }

    @OnClick({R.id.ly_filter, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Opening the drawer, clearing filters and applying them are the three actions; only
            // confirm reloads the list.
            case R.id.ly_filter:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;

            case R.id.tv_cancel:
                resetData();
                break;

            case R.id.tv_confirm:
                filterData();
                break;
        }
    }

    /**
     * Reset does not reload evaluations; cleared filters apply from the next refresh or load-more.
     * The brand_id given in the arguments stays.
     */
    private void resetData()
    {
        edPriceMax.setText("");
        edPriceMin.setText("");
        // Tag rows, per-row selections and the flat id list are all emptied, then the rows are
        // fetched again.
        tagItemList.clear();
        tagGroups.clear();
        tagIds.clear();
        loadTagData();
        tags = null;
        price_min = null;
        price_max = null;
        brand_id = getArguments().getString("brand_id");
        search_key = null;
    }

    private void filterData()
    {
        // An empty minimum becomes 0, an empty maximum becomes null with no upper bound sent. Text
        // that is not a whole number in int range shows an error and the drawer stays open.
        try {
            if (!TextUtils.isEmpty(edPriceMin.getText().toString()))
                price_min = Integer.valueOf(edPriceMin.getText().toString());
            else
                price_min = 0;

            if (!TextUtils.isEmpty(edPriceMax.getText().toString()))
                price_max = Integer.valueOf(edPriceMax.getText().toString());
            else
                price_max = null;
        } catch (NumberFormatException e) {
            AppDialogHelper.failed(getContext(), "价格格式错误");
            return;
        }

        // Ids are joined with a trailing separator, so [1,2,5] becomes "1|2|5|". With no tags
        // selected, tags is set to null.
        if (tagIds.size() > 0)
        {
            String tagStr = "";
            for (Integer id : tagIds)
            {
                tagStr += id + "|";
            }
            tags = tagStr;
        }
        else {
            tags = null;
        }
        Log.d(TAG, "filterData: " + tags);
        // refresh reloads from page 0 with the new values, then the drawer closes.
        refresh();
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
