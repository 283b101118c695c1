/*
 * Shows a paged list of feedback comments and lets the user post a new one. loadData fetches page
 * currentPageIndex, 10 items at a time, and appends the results to listData, the same list the
 * adapter shows. Pull-to-refresh clears that list and starts again from page 0. Load-more just
 * fetches the next page. The add button opens an input dialog. addComment checks that a user is
 * logged in and the text is not empty, posts the comment, and on success calls refresh so the new
 * entry appears.
 */
package com.elbevik.baoji.activity;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.CommentListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.EditConfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.CommentInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    private CommentListAdapter mAdapter;
    /**
     * This is the zero-based page to request next. It starts at 0 and goes up only after a
     * non-empty page.
     */
    private int currentPageIndex;
    /**
     * The adapter holds this exact list, so it is only changed in place (addAll, clear) and never
     * reassigned.
     */
    private List<CommentInfo.CommentItem> listData;

    private INodeApi mNodeApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        initView();
        listData = new ArrayList<>();
        mAdapter = new CommentListAdapter(listData, getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
        // The first load requests page 0, since currentPageIndex is still 0.
        loadData();
    }

    private void initView(){
        // The cast requires the button background in the layout to be a GradientDrawable.
        GradientDrawable btnAddBg = (GradientDrawable) btnAdd.getBackground();
        btnAddBg.setColor(SessionManager.getInstance().getThemeColor());
        // The radius is 18 dp in pixels. At density 3 it is 54 px.
        btnAddBg.setCornerRadius(WindowHelper.getWinDensity(getContext()) * 18);
        btnAdd.setBackground(btnAddBg);
        tvInfo.setBackgroundColor(SessionManager.getInstance().getThemeColor());
    }

    private void loadData(){
        // The page size of 10 here must match the "< 10" last-page test in accept.
        ObservableExtension.create(mNodeApi.fetchCommentList(currentPageIndex, 10, SessionManager.getInstance().getUserId())).subscribe(new ApiObserver<CommentInfo>() {
            @Override
            protected void onError(String msg) {
                AppDialogHelper.failed(getContext(), msg);
                // loadData serves both refresh and load-more, so both indicators are closed on
                // failure.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            protected void accept(CommentInfo data) {
                smartRefreshLayout.finishRefresh(true);
                List<CommentInfo.CommentItem> tempList = data.getData();
                // The header text comes only from the first page's response.
                if(currentPageIndex == 0){
                    tvInfo.setText(data.getInfo());
                }
                if (tempList == null || tempList.size() == 0) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    // The empty-list background appears only when nothing at all has been loaded,
                    // not when a later page comes back empty.
                    if (listData.size() == 0) {
                        mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                    }
                } else {
                    listData.addAll(tempList);
                    currentPageIndex++;
                    mAdapter.notifyDataSetChanged();
                    // 数据小于 10 条不在显示加载更多
                    if (tempList.size() < 10) {
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefreshLayout.finishLoadMore(true);
                    }
                }
            }
        });
    }

    // 刷新数据
    private void refresh() {
        // Clearing and notifying before the reload keeps the adapter from showing old rows while
        // page 0 is fetched.
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    @OnClick({
            R.id.btn_nav_back,
            R.id.btn_add
    })
    public void onClick(View v) {
        switch (v.getId()) {
            // 退出当前
            case R.id.btn_nav_back:
                finish();
                break;
            // 显示留言弹窗
            case R.id.btn_add:
                showEditDialog();
                break;
        }
    }

    private void showEditDialog() {
        EditConfirmDialog mDialog = new EditConfirmDialog(getContext(), "反馈留言", "", "请输入...");
        mDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog text is read when the confirm callback fires. addComment then checks
                // it.
                addComment(mDialog.getContent());
            }
        });
        mDialog.show();
    }

    private void addComment(String content) {
        // A signed-out user is sent to login before the content is checked, so any text typed is
        // not posted.
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        if(TextUtils.isEmpty(content)){
            AppDialogHelper.failed(getContext(), "反馈内容不能为空");
            return;
        }
        // The post sends the user id, nickname, platform "android", the text, and the app version
        // name.
        ObservableExtension.create(mNodeApi.addComment(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getUser().getNick_name(),
                "android",
                content,
                getVersionName())).subscribe(new ApiObserver<NodeResponseBase>() {
            @Override
            protected void onError(String msg) {
                AppDialogHelper.failed(getContext(), msg);
            }

            @Override
            protected void accept(NodeResponseBase data) {
                AppDialogHelper.success(getContext(), data.getMsg());
                // refresh reloads from page 0 so the new comment shows in the list.
                refresh();
            }
        });
    }
}
