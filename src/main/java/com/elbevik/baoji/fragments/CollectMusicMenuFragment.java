/*
 * Lists the signed-in user's music menus in a three-column grid and pages through them 12 at a
 * time. loadData appends each page to listData and advances currentPageIndex. refresh resets both
 * before loading, and autoRefresh at startup sends the first load through that path. Tapping a
 * cell opens HifiRadioActivity for that menu. The add icon opens MusicShareActivity for a result,
 * or the login screen when there is no session user. A returned result flagged isRefresh reloads
 * the whole list from page 0.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.HifiRadioActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.MusicShareActivity;
import com.elbevik.baoji.adapter.MusicMenuGridListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.QuestionInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CollectMusicMenuFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private MusicMenuGridListAdapter mAdapter;
    /**
     * Backing list for the adapter; positions from the adapter's click callbacks index straight
     * into it.
     */
    private List<QuestionInfo.QuestionItem> listData;
    private IHifiMusic mHifiMusic;

    /**
     * Zero-based page for the next request; refresh sets it to 0 and each non-null reply advances
     * it by one.
     */
    private int currentPageIndex=0;

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        // Obtained before autoRefresh below, because the resulting load calls this service.
        mHifiMusic= WebapiProvider.getService(IHifiMusic.class);
        listData=new ArrayList<>();
        mAdapter=new MusicMenuGridListAdapter(listData,getContext());
        mAdapter.setOnItemClickListener(new MusicMenuGridListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                goDetail(position);
            }

            @Override
            public void onIconClick(int position, AppConstant.CellActionType type) {
                QuestionInfo.QuestionItem item=listData.get(position);
                switch (type){
                    case ACTION_ADD:
                        // Without a session user the share screen is not opened, and the user is
                        // sent to login instead.
                        if (SessionManager.getInstance().getUser() == null) {
                            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                        }else{
                            Intent intent=new Intent(getContext(), MusicShareActivity.class);
                            // The menu id, a hint text and the question text are passed along with
                            // type 2 for the share screen.
                            intent.putExtra("type", 2);
                            intent.putExtra("music_question_id",item.getId());
                            intent.putExtra("hint","歌曲介绍");
                            intent.putExtra("question",item.getQuestion());
                            // The request code lets onActivityResult react only to this screen's
                            // result.
                            startActivityForResult(intent,CollectMusicMenuFragment.ACTIVITY_REQUEST_CODE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager manager=new GridLayoutManager(getContext(),3,RecyclerView.VERTICAL,false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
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
        // autoRefresh fires onRefresh, so the first page is fetched through refresh rather than a
        // direct loadData call.
        smartRefreshLayout.autoRefresh();
    }


    private void disFollow(final int position, final QuestionInfo.QuestionItem item) {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        // a collected menu is toggled with 0, any other with 1
        int followType=FOLLOW_TYPE_RE_ADD;
        if(item.getIs_collected() == FOLLOW_STATUS_YES){
            followType = FOLLOW_TYPE_ADD;
        }

        ObservableExtension.create(mHifiMusic.toggleFollowMusicMenu(SessionManager.getInstance().getUserId(),item.getId(),followType))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String message) {
                    }

                    @Override
                    protected void accept(ResponseBase responseBase) {
                        if(responseBase.isOk()){
                            AppDialogHelper.success(getContext(),"已移出收藏");

                            int index = listData.indexOf(item);
                            if (index >= 0) {
                                listData.remove(index);
                                mAdapter.notifyItemRemoved(index);
                            }
                        }
                    }
                });
    }

    private static final int FOLLOW_STATUS_YES = 1;

    private static final int FOLLOW_TYPE_ADD = 0;
    private static final int FOLLOW_TYPE_RE_ADD = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_menu_mine;
    }

    /**
     * Creates the fragment with no arguments.
     */
    public static CollectMusicMenuFragment newInstance(){
        return new CollectMusicMenuFragment();
    }

    public static CollectMusicMenuFragment newInstance(int menuType){
        CollectMusicMenuFragment musicMenuFragment = new CollectMusicMenuFragment();

        Bundle bundle = new Bundle();
        // Stores menuType in the arguments under "musicMenuType".
        bundle.putInt("musicMenuType", menuType);
        musicMenuFragment.setArguments(bundle);

        return musicMenuFragment;
    }

    private void goDetail(int position) {
        QuestionInfo.QuestionItem item = listData.get(position);

        SessionManager.getInstance().getUserId();
        getDetailView(item.getId());
    }

    private void getDetailView(int questionId) {
        Intent intent = new Intent(getContext(), HifiRadioActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("music_question_id", questionId);
        // The detail screen receives isMyMenu=true along with the menu id.
        bundle.putBoolean("isMyMenu",true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Clearing and notifying before the request keeps the adapter in step with the emptied list.
     */
    private void refresh() {
        currentPageIndex = 0;
        listData.clear();
        mAdapter.notifyDataSetChanged();

        // Re-enables load-more after an earlier last page set the no-more-data state.
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    private void loadData() {
        String userId = SessionManager.getInstance().getUserId();
        // Requests page currentPageIndex with a page size of 12 for the current user id.
        ObservableExtension.create(mHifiMusic.getMyQuestionList(userId,null,1,currentPageIndex,12))
                .subscribe(new ApiObserver<QuestionInfo>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(),message);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(QuestionInfo questionInfo) {
                        List<QuestionInfo.QuestionItem> itemList=questionInfo.getItemList();
                        // Only a null list stops here without advancing the page. An empty list
                        // continues: it adds nothing, advances the page, and is then treated as
                        // the last page because 0 < 12.
                        if (itemList == null) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        listData.addAll(itemList);
                        currentPageIndex++;
                        if(listData.size() > 0){
                            // The background is removed once the list has any item, and nothing in
                            // this class restores it, even after refresh empties the list.
                            mRecyclerView.setBackground(null);
                        }
                        mAdapter.notifyDataSetChanged();

                        // A short page ends loading: 12 items leaves load-more on, while 5 items
                        // marks no more data.
                        if (itemList.size() < 12) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        else{
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private static final int ACTIVITY_REQUEST_CODE = 4;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result counts only if the request code matches, the result is OK and data is present;
        // a missing isRefresh extra defaults to false, so nothing reloads.
        if(requestCode == ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null){
            if(data.getBooleanExtra("isRefresh", false)){
                refresh();
            }
        }
    }
}
