/*
 * Lets a user pick tags from server-supplied categories, set an optional price range, and ask the
 * server how many matches exist before opening the results screen. Categories load once into
 * listData and show in the RecyclerView. Tapping a tag there moves it into retListData, which is
 * shown as chips in the flow layout, and tapping a chip moves it back to the category with the
 * same group. Both adapters are refreshed after each move. The main button sends the chosen names
 * and prices to countChosen and routes on the returned count.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.FoundActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.adapter.FoundTagListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ElbevikAlertDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.StatusBarUtil;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ChosenCountInfo;
import com.elbevik.webapi.model.FoundSettingInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FoundFragment extends BaseFragment {

    @BindView(R.id.ly_main)
    LinearLayout mLyMain;
    @BindView(R.id.flowlayout_mine)
    TagFlowLayout mineTagsLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ed_price_min)
    EditText edPriceMin;
    @BindView(R.id.ed_price_max)
    EditText edPriceMax;
    @BindView(R.id.btn_main)
    Button btnMain;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    /**
     * Service used for both the category load and the match count; it is set in onCreateView
     * before loadData runs.
     */
    private INodeApi mNodeApi;
    /**
     * Categories shown in the RecyclerView, each holding the tags the user has not yet chosen.
     */
    private List<FoundSettingInfo.FoundItem> listData;
    private FoundTagListAdapter mAdapter;
    private TagAdapter mTagAdapter;
    /**
     * Tags the user has chosen, in the order picked; this list backs mTagAdapter and supplies the
     * names sent by the main button.
     */
    private List<FoundSettingInfo.TagItem> retListData;

    public static Fragment newInstance() {
        return new FoundFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Re-applies the theme-colored button background each time the fragment becomes visible;
        // the context check skips calls made before the fragment is attached.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getContext()!=null){
            initView();
        }
    }

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);
        // Order matters here: initRecyclerView creates listData and mAdapter, which loadData
        // fills, and mNodeApi must be set before loadData uses it.
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        if (getContext()!=null)
            StatusBarUtil.setViewPaddingByStatusBar(layoutMain,getContext());
        initView();
        initRecyclerView();
        initMineFlowLayout();
        loadData();
    }

    private void initRecyclerView(){
        listData = new ArrayList<>();
        mAdapter = new FoundTagListAdapter(listData,getContext());
        mAdapter.setItemClickListener(new FoundTagListAdapter.ItemClickListener() {
            @Override
            public void onTagClick(FoundSettingInfo.TagItem tagItem,int recyclerPos,int flowChildPos) {
                // Moves a tapped tag out of its category into the chosen list, unless canAddTag
                // rejects it because a tag of the same group is already chosen; flowChildPos is
                // the tag's index within that category's data list.
                if (canAddTag(tagItem)){
                    retListData.add(tagItem);

                    FoundSettingInfo.FoundItem foundItem = listData.get(recyclerPos);
                    foundItem.getData().remove(flowChildPos);
                    listData.set(recyclerPos,foundItem);

                    // Both views are refreshed because one list lost a tag and the other gained
                    // it.
                    mAdapter.notifyDataSetChanged();
                    mTagAdapter.notifyDataChanged();
                } else {
                    // A rejected tag stays where it is and only a failure dialog appears.
                    AppDialogHelper.failed(getContext(),"非特色标签，同一类标签只能选一个");
                }
            }

            @Override
            public void onItemClick(FoundSettingInfo.FoundItem item, int recyclerPos) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView(){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(SessionManager.getInstance().getThemeColor());
        // The radius is 20 dp converted to pixels, e.g. 60 px at a density of 3.
        gradientDrawable.setCornerRadius(20*WindowHelper.getWinDensity(getContext()));
        btnMain.setBackground(gradientDrawable);
    }

    private void loadData(){
        // Requests the category settings under the key SET_CATALOG_TAGS and appends the theme
        // list; a null or empty list leaves the view unchanged. It appends rather than replaces,
        // and is only called from onCreateView.
        ObservableExtension.create(mNodeApi.getFoundSetting("SET_CATALOG_TAGS"))
                .subscribe(new ApiObserver<FoundSettingInfo>() {
                    @Override
                    protected void onError(String errorMsg) {
                        AppDialogHelper.failed(getContext(),errorMsg);
                    }

                    @Override
                    protected void accept(FoundSettingInfo list) {
                        List<FoundSettingInfo.FoundItem> items = list.getThemeList();
                        if (items==null || items.size()==0){
                            return;
                        }
                        listData.addAll(items);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Allows a tag when no chosen tag shares its group; a tag whose own group is 999 skips the
     * check and is always allowed, as is any tag when nothing is chosen yet. Example: with a
     * group-3 tag chosen, another group-3 tag returns false, while a group-999 tag returns true.
     */
    private boolean canAddTag(FoundSettingInfo.TagItem item){
        for (FoundSettingInfo.TagItem tagItem : retListData){
            if (item.getGroup()!=999){
                if (tagItem.getGroup()==item.getGroup())
                    return false;
            }
        }
        return true;
    }

    /**
     * Finds the category whose group matches the tag's. The loop does not stop early, so if
     * several categories match the last index wins; -1 means none matched.
     */
    private int getFoundItemPosition(FoundSettingInfo.TagItem item){
        int pos=-1;
        for (int i=0;i<listData.size();i++){
            if (listData.get(i).getGroup()==item.getGroup())
                pos = i;
        }
        return pos;
     }

    private void initMineFlowLayout() {
        retListData = new ArrayList<>();
        // Chip corner radius of 12 dp in pixels, computed once and captured by the adapter.
        final float rad = 12* WindowHelper.getWinDensity(getContext());
        mTagAdapter = new TagAdapter<FoundSettingInfo.TagItem>(retListData) {
            @Override
            public View getView(FlowLayout parent, int position, FoundSettingInfo.TagItem item) {
                // Inflates a new chip for each position, colored with the current theme color and
                // labeled with the tag's name.
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.listitem_tag_chosen, mineTagsLayout, false);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(rad);
                gradientDrawable.setColor(SessionManager.getInstance().getThemeColor());
                tv.setBackground(gradientDrawable);
                tv.setText(item.getName());
                return tv;
            }
        };
        mineTagsLayout.setAdapter(mTagAdapter);
        mineTagsLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Moves a tapped chip back to the end of its category's tag list; when no category
                // has its group, the chip stays chosen.
                FoundSettingInfo.TagItem tagItem = retListData.get(position);
                int foundPos = getFoundItemPosition(tagItem);
                if (foundPos>=0){
                    FoundSettingInfo.FoundItem foundItem = listData.get(foundPos);
                    foundItem.getData().add(tagItem);
                    listData.set(foundPos,foundItem);

                    retListData.remove(position);

                    mAdapter.notifyDataSetChanged();
                    mTagAdapter.notifyDataChanged();
                }
                return false;
            }
        });
        mineTagsLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
    }

    @OnClick(R.id.btn_main)
    public void onBtnMainClick(){
        // Checks login first, then parses the prices, then requires at least one chosen tag,
        // stopping with a dialog or the login screen at the first failure.
        List<String> tags = new ArrayList<>();
        String minP = edPriceMin.getText().toString();
        String maxP = edPriceMax.getText().toString();

        if (SessionManager.getInstance().getUser()==null){
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        // An empty field means no bound and is sent as null. A price out of int range shows an error.
        Integer minPrice, maxPrice;
        try {
            minPrice = TextUtils.isEmpty(minP)?null:Integer.parseInt(minP);
            maxPrice = TextUtils.isEmpty(maxP)?null:Integer.parseInt(maxP);
        } catch (NumberFormatException e) {
            AppDialogHelper.failed(getContext(),"价格格式错误");
            return;
        }
        if (retListData.size()==0){
            AppDialogHelper.failed(getContext(),"请至少选择一个标签");
            return;
        }
        for (FoundSettingInfo.TagItem item : retListData){
            tags.add(item.getName());
        }
        // Turns the chosen names into a JSON array string, e.g. tags a and b become ["a","b"]. The
        // same string is sent to countChosen and passed on to the results screen.
        String tag = JSONArray.parseArray(JSON.toJSONString(tags)).toString();
        ObservableExtension.create(mNodeApi.countChosen(tag, minPrice, maxPrice))
                .subscribe(new ApiObserver<ChosenCountInfo>() {
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        AppDialogHelper.failed(getContext(),errorMsg);
                    }

                    @Override
                    protected void accept(ChosenCountInfo chosenCountInfo) {
                        ChosenCountInfo.Info info = chosenCountInfo.getData();
                        // A zero count shows the server's reason in an alert and stays on this
                        // screen; any other count opens FoundActivity with the same tags and the
                        // price bounds, which may be null, as extras.
                        if (info.getCount()==0){
                            //弹框提示
                            ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(),"匹配提示",info.getReason());
                            dialog.show();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("tags",tag);
                            intent.putExtra("price_min",minPrice);
                            intent.putExtra("price_max",maxPrice);
                            AppRouteHelper.routeTo(getContext(), FoundActivity.class,intent);
                        }
                    }
                });
    }

    @OnClick(R.id.iv_question)
    public void onInstructionClick(){
        // Opens the instructions page with the session's color query appended to its address.
        String url = "https://node-h5.example/h5/ins_found.html"+ SessionManager.getInstance().getColorQuery();
        AppRouteHelper.routeToWeb(getContext(),url,"寻机说明");
    }


}
