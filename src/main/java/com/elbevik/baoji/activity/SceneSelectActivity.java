/*
 * Shows the server's scene list as selectable tags, pre-selects any scenes passed in under the
 * "sceneItemList" extra, and returns the user's choice as an activity result. onCreate reads the
 * extra and calls initFlowLayout, which attaches the adapter and starts an automatic refresh. Each
 * refresh clears the tags and calls loadData, which fetches the list and, on success, appends it
 * and calls initSceneUI to mark matching entries. onAddClick turns the flow layout's selected
 * positions back into items from listData and finishes with RESULT_OK.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.SceneInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SceneSelectActivity extends BaseMediaActivity {
    private static final String TAG = "SceneSelectActivity";
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.flowlayout_tag)
    TagFlowLayout flowlayout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private IGlobalInfo mGlobalInfo;

    /**
     * Holds the scenes chosen before this screen opened, used for pre-selection; onAddClick then
     * refills it with the new choice.
     */
    private List<SceneInfo.SceneItem> sceneItemList;
    /**
     * Backs the tag adapter, so every selected position from the flow layout indexes into this
     * list.
     */
    private List<SceneInfo.SceneItem> listData;
    private List<Integer> positionList;
    private TagAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_select);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);

        // The cast is unchecked; if the extra is absent an empty list is used, so nothing is
        // pre-selected and later loops need no null check.
        sceneItemList = (List<SceneInfo.SceneItem>) getIntent().getSerializableExtra("sceneItemList");
        if (sceneItemList == null) sceneItemList = new ArrayList<>();

        initFlowLayout();
    }

    private void initFlowLayout() {
        listData = new ArrayList<>();
        mAdapter = new TagAdapter<SceneInfo.SceneItem>(listData) {
            @Override
            public View getView(FlowLayout parent, int position, SceneInfo.SceneItem item) {

                // Inflated with attachToRoot false so the flow layout can add the tag itself; a
                // title "Park" is shown as "#Park".
                TextView mTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.listitem_tag_theme, flowlayout, false);
                mTv.setText("#" + item.getTitle());
                return mTv;
            }
        };

        flowlayout.setAdapter(mAdapter);

        // Selection changes are not acted on here; onAddClick reads the current selection directly
        // from the flow layout.
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Triggers the refresh listener, so the first load runs without the user pulling down.
        smartRefreshLayout.autoRefresh();
    }

    private void refresh() {
        // Emptying and notifying before the request removes old tags at once, so stale positions
        // cannot stay selected while new data loads.
        listData.clear();
        mAdapter.notifyDataChanged();
        loadData();
    }

    private void loadData() {
        // Requests scenes for the current user id; on error both refresh and load-more end in the
        // failed state and no tags are added.
        ObservableExtension.create(mGlobalInfo.getSceneList(SessionManager.getInstance().getUserId(), 0)).subscribe(new ApiObserver<SceneInfo>() {
            @Override
            protected void onError(String errMsg) {
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            protected void accept(SceneInfo sceneInfo) {
                List<SceneInfo.SceneItem> itemList = sceneInfo.getItemList();
                // A null item list counts as no data: refresh ends in the no-more-data state and
                // pre-selection is skipped.
                if (itemList == null) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                listData.addAll(itemList);
                mAdapter.notifyDataChanged();

                smartRefreshLayout.finishRefresh();

                // Runs only after the adapter holds the new data, because the selected positions
                // index into listData.
                initSceneUI();
            }
        });

    }

    /**
     * Marks each listData position whose id equals the id of any incoming scene; with listData ids
     * [5, 8, 9] and incoming ids [9, 5], the set becomes {0, 2}.
     */
    private void initSceneUI() {
        Log.d(TAG, "initSceneUI: ");
        Set<Integer> selectedSet = new HashSet<>();
        for (int i = 0; i < listData.size(); i++) {
            SceneInfo.SceneItem sceneUITemp = listData.get(i);
            for (SceneInfo.SceneItem item : sceneItemList) {
                if (item.getId() == sceneUITemp.getId()) {
                    Log.d(TAG, "initSceneUI: equal");
                    selectedSet.add(i);
                }
            }

        }

        mAdapter.setSelectedList(selectedSet);
    }

    @OnClick({R.id.btn_nav_back, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.tv_add:
                onAddClick();
                break;
        }
    }

    private void onAddClick() {
        // Cleared before the empty-selection check, so the list is empty when the dialog is shown.
        sceneItemList.clear();
        List<Integer> posList = new ArrayList<>(flowlayout.getSelectedList());
        if (posList.size() == 0) {
            // With no tag selected, a failure dialog asks for at least one scene and the screen
            // stays open.
            AppDialogHelper.failed(getContext(), "请至少选择一个场景");
        } else {
            for (int pos : posList) {
                sceneItemList.add(listData.get(pos));
            }

            Intent resultIntent = new Intent();
            Bundle resultBundle = new Bundle();
            // Returned under the same key that onCreate reads, so the caller can pass this result
            // back in to pre-select it next time.
            resultBundle.putSerializable("sceneItemList", (Serializable) sceneItemList);
            resultIntent.putExtras(resultBundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

    }
}
