/*
 * Shows two tag clouds of themes: a hot list and the signed-in user's own list. Each cloud has a
 * TagAdapter over a list field. A pull-to-refresh clears both lists, redraws the empty clouds and
 * requests both lists again from the web API. Each response appends its items, notifies its
 * adapter and ends the refresh. Tapping a tag opens the theme article screen with the tapped item.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ShaoThemeArticleActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ThemeInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LabelFragment extends BaseFragment {
    @BindView(R.id.flowlayout_hot)
    TagFlowLayout flowlayoutHot;
    @BindView(R.id.flowlayout_mine)
    TagFlowLayout flowlayoutMine;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Web API service, set in onCreateView before the first refresh can use it.
     */
    private IGlobalInfo mGlobalInfo;
    /**
     * Created in onCreateView and afterwards only cleared and appended to, so the hot adapter and
     * its click listener always index the same list instance.
     */
    private List<ThemeInfo.ThemeItem> hotThemeList;
    private List<ThemeInfo.ThemeItem> mineThemeList;



    public static LabelFragment newInstance() {
        return new LabelFragment();
    }

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        // Both lists must exist before initTags, because each adapter is constructed with its
        // list.
        hotThemeList = new ArrayList<>();
        mineThemeList = new ArrayList<>();
        initTags();
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first stops a repeated refresh from appending a second copy of the
                // items to the old ones.
                hotThemeList.clear();
                mineThemeList.clear();
                flowlayoutHot.getAdapter().notifyDataChanged();
                flowlayoutMine.getAdapter().notifyDataChanged();
                // The two requests run independently, and each callback finishes the refresh on
                // its own, so the first response to arrive ends the spinner.
                loadHotThemes();
                loadMyThemes();
            }
        });
        // Starts the first load through the refresh listener above, so the initial fetch and later
        // pulls share one path.
        smartRefreshLayout.autoRefresh();
    }

    private void initTags(){
        flowlayoutHot.setAdapter(new TagAdapter<ThemeInfo.ThemeItem>(hotThemeList) {
            @Override
            public View getView(FlowLayout parent, int position, ThemeInfo.ThemeItem theme) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.listitem_tag_theme, flowlayoutHot, false);
                // Each tag shows the theme content behind a "#", so content "travel" is shown as
                // "#travel".
                tv.setText("#" + theme.getContent());
                return tv;
            }
        });
        flowlayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position indexes the same list the adapter drew from.
                ThemeInfo.ThemeItem item = hotThemeList.get(position);
                Intent intent = new Intent(getContext(), ShaoThemeArticleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("themeItem", item);
                // The relation type and id go in as separate int extras alongside the serialized
                // item.
                bundle.putInt("relation_type", item.getRelation_type());
                bundle.putInt("relation_id", item.getRelation_id());
                intent.putExtras(bundle);
                startActivity(intent);
                // Returning true reports the tap as handled.
                return true;
            }
        });

        flowlayoutMine.setAdapter(new TagAdapter<ThemeInfo.ThemeItem>(mineThemeList) {
            @Override
            public View getView(FlowLayout parent, int position, ThemeInfo.ThemeItem theme) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.listitem_tag_theme, flowlayoutMine, false);
                tv.setText("#" + theme.getContent());
                return tv;
            }
        });
        flowlayoutMine.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ThemeInfo.ThemeItem item = mineThemeList.get(position);
                Intent intent = new Intent(getContext(), ShaoThemeArticleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("themeItem", item);
                bundle.putInt("relation_type", item.getRelation_type());
                bundle.putInt("relation_id", item.getRelation_id());
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }
        });
    }

    private void loadHotThemes(){
        // The result arrives through ApiObserver. onError shows a failure dialog and ends the
        // refresh as failed, and accept appends the returned items to the hot list.
        ObservableExtension.create(mGlobalInfo.getShaoThemeList(null, 1, null, null, null, 0, 10)).subscribe(new ApiObserver<ThemeInfo>() {
            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
                smartRefreshLayout.finishRefresh(false);
            }

            @Override
            protected void accept(ThemeInfo themeInfo) {
                List<ThemeInfo.ThemeItem> list = themeInfo.getItemList();
                // A null item list ends the refresh in the no-more-data state and leaves the hot
                // cloud empty.
                if (list == null){
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                hotThemeList.addAll(list);
                flowlayoutHot.getAdapter().notifyDataChanged();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void loadMyThemes(){
        // Without a session user no request is made, so the mine cloud stays empty and only the
        // hot request ends the refresh.
        if (SessionManager.getInstance().getUser() == null)
            return;
        // The list is requested for the session's user id.
        ObservableExtension.create(mGlobalInfo.getMyThemeList(SessionManager.getInstance().getUserId(), 0, 50)).subscribe(new ApiObserver<ThemeInfo>() {
            @Override
            protected void onError(String message) {
                smartRefreshLayout.finishRefresh(false);
                AppDialogHelper.failed(getContext(), message);
            }

            @Override
            protected void accept(ThemeInfo themeInfo) {
                List<ThemeInfo.ThemeItem> list = themeInfo.getItemList();
                if (list == null){
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                // Appends to the list the mine adapter was built on, then asks the cloud to
                // redraw.
                mineThemeList.addAll(list);
                flowlayoutMine.getAdapter().notifyDataChanged();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_label;
    }
}
