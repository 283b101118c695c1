/*
 * Shows one article: a WebViewFragment renders the page from the launching intent's url, and a
 * RecyclerView below pages in the article's discussion comments ten at a time through
 * SmartRefreshLayout's load-more. onCreate starts the comment list request and the article record
 * request side by side. Once the article record arrives, its author uid drives the follow check,
 * the like check and the like count, and the follow, like and share actions return early while
 * articleItem is still null. Follow and like state live in isFocused and isAgreed, which the
 * toggle methods read to pick between adding and removing. Follow, like and comment actions send a
 * logged-out user to LoginActivity, while the read-only checks just skip.
 */
package com.elbevik.baoji.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.ShaoDiscussListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.EditConfirmDialog;
import com.elbevik.baoji.fragments.WebViewFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.baoji.model.MobShareInfo;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ComInfoBase;
import com.elbevik.webapi.model.ShaoArticleDetailInfo;
import com.elbevik.webapi.model.ShaoArticleInfo;
import com.elbevik.webapi.model.ShaoDiscussDetailInfo;
import com.elbevik.webapi.model.ShaoDiscussInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends BaseActivity {
    private static String TAG = "ArticleDetailActivity";
    /**
     * Service from NodeapiProvider shared by every request on this screen; it is created in
     * onCreate before any load call runs.
     */
    private INodeApi mNodeApi;
    /**
     * Article id from the art_id extra; it is sent with the comment list, comment post, article
     * detail and every like call, but not with the follow calls.
     */
    private String art_id;
    /**
     * Zero-based page number for the next comment request: it starts at 0 by Java default,
     * advances by one only after a non-empty page, and refresh sets it back to 0.
     */
    private int currentPageIndex;
    /**
     * Backing list shared with mAdapter and mutated in place; replacing the reference would leave
     * the adapter showing the old list.
     */
    private List<ShaoDiscussDetailInfo.DiscussItem> listData;
    private ShaoDiscussListAdapter mAdapter;
    /**
     * Article record from getArticleDetail, null until that call succeeds or if it returns no
     * data; its uid is the author used by the follow and like calls.
     */
    private ShaoArticleInfo.ArticleItem articleItem;
    /**
     * Whether the current user follows the author; it stays false until checkFocus answers, so a
     * tap before then takes the add path.
     */
    private boolean isFocused;
    /**
     * Whether the current user has liked the article; false until checkAgree answers, so an early
     * tap calls addAgree.
     */
    private boolean isAgreed;

    @BindView(R.id.ly_footer) LinearLayout mLyFooter;
    @BindView(R.id.tv_title) TextView mTitle;
    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nest_scroll_view) NestedScrollView nestedScrollView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.btn_add) ElbevikThemeButton mBtnAdd;
    @BindView(R.id.tv_count) TextView mCount;
    @BindView(R.id.tv_count_agree) TextView mCountAgree;
    @BindView(R.id.btn_focus) ElbevikThemeButton btnFocus;
    @BindView(R.id.iv_love) ImageView mImgLove;

    /**
     * Header row inflated in initHeaderView and handed to mAdapter, so it is laid out as part of
     * the comment list.
     */
    View mHeaderView;


    /**
     * Page URL from the url extra, read afresh on each call; both the WebView URL and the shared
     * link are built from it.
     */
    private String getShareUrl() {
        return getIntent().getStringExtra("url");
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        art_id  = getIntent().getStringExtra("art_id");
        mNodeApi =  NodeapiProvider.getService(INodeApi.class);
        //加载 WebView Fragment
        FragmentTransaction ftb = getSupportFragmentManager().beginTransaction();
        String url = getShareUrl();
        // The user id is appended with '&', so it is joined onto a query string already present in
        // the extra; a logged-out user loads the URL without uid.
        if(SessionManager.getInstance().getUser() != null)
            url += "&uid="+SessionManager.getInstance().getUserId();

        // replace with an empty tag puts the fragment into layout_main and drops any fragment
        // already there.
        ftb.replace(R.id.layout_main,WebViewFragment.newInstance(url),"");
        ftb.commit();
        // initRecyclerView must run before loadData, because loadData's callback writes into
        // listData and mAdapter, which it creates. The two requests are independent and may finish
        // in either order.
        initRecyclerView();
        renderUI();
        loadData();
        loadArticleData();
    }
    /**
     * Requests page currentPageIndex of this article's comments, ten per page, and appends them.
     * Example: page 0 returns 10 items, so listData holds 10, the index becomes 1 and load-more
     * stays on; page 1 then returns 4, listData holds 14, the index becomes 2 and further loading
     * is marked as done. An empty page leaves the index unchanged.
     */
    private void loadData(){
        ObservableExtension.create( mNodeApi.getDiscussList("article",art_id, currentPageIndex,10))
                .subscribe(new ApiObserver<ShaoDiscussInfo>( ) {
                    @Override
                    protected void onError(String errMsg) {
                        // A failure ends both the refresh and the load-more indicators as
                        // unsuccessful; the page index is not advanced, so the next load-more asks
                        // for the same page.
                        AppDialogHelper.failed(getContext(), errMsg);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(ShaoDiscussInfo infoDiscussList) {
                        List<ShaoDiscussDetailInfo.DiscussItem> listNew =  infoDiscussList.getItemList();
                        Log.d(TAG, "accept: "+listNew.size());
                        smartRefreshLayout.finishRefresh(true);
                        // The badge and the adapter take the server's total count rather than
                        // listData's size, so they show the full number even when only the first
                        // pages are loaded.
                        mCount.setText(String.valueOf(infoDiscussList.getTotalCount()));
                        mCount.setVisibility(infoDiscussList.getTotalCount()>0?View.VISIBLE:View.GONE);
                        mAdapter.setTotalCount(infoDiscussList.getTotalCount());
                        if(listNew.size() == 0){
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            mAdapter.notifyDataSetChanged();
                            return;
                        }else{
                            listData.addAll(listNew);
                            mAdapter.notifyDataSetChanged();
                            currentPageIndex ++;
                            Log.d(TAG, "accept: "+listData.size());
                            // A short page means the server has run out. A full page of 10 may
                            // still be the last one, so load-more stays on and the next call may
                            // come back empty.
                            if( listNew.size() < 10){
                                smartRefreshLayout.finishRefreshWithNoMoreData();
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }else{
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
    }

    /**
     * Creates the adapter over listData, routes item and avatar taps, sets up the load-more
     * listener and finally adds the header, which needs mAdapter to exist.
     */
    private void  initRecyclerView(){
        listData = new ArrayList<>();
        mAdapter = new ShaoDiscussListAdapter(listData,getContext());
        //设置点击直接回话详情
        mAdapter.setOnItemClickListener(new ShaoDiscussListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShaoDiscussDetailInfo.DiscussItem discusssItem, int position) {
                Intent dumpIntent = new Intent();
                dumpIntent.putExtra("dis_id",discusssItem.get_id());
                AppRouteHelper.routeTo(getContext(),ArticleReplyActivity.class,dumpIntent);
            }

            @Override
            public void onIconClick(ShaoDiscussDetailInfo.DiscussItem item, int position, AppConstant.CellActionType cellActionType) {
                // Only an avatar tap is handled: it opens UserHomeActivity for that commenter's
                // uid. Any other action type is ignored.
                if (cellActionType == AppConstant.CellActionType.ACTION_AVATAR) {
                    Intent dumpIntent = new Intent();
                    dumpIntent.putExtra("uid", item.getUid());
                    AppRouteHelper.routeTo(getContext(), UserHomeActivity.class, dumpIntent);
                }
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);


        // Auto load-more fetches the next page when the list end is reached. Pull-to-refresh is
        // switched off, so onRefresh is not triggered by a gesture, and the list is reloaded
        // through refresh() after a comment is posted.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);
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
        initHeaderView();
    }
    private void initHeaderView(){
        // Inflated against smartRefreshLayout only for layout params, with attachToRoot false; the
        // adapter then places it as the list header.
        mHeaderView =  LayoutInflater.from(getContext()).inflate(R.layout.layout_article_header,smartRefreshLayout,false);
        mAdapter.setHeaderView(mHeaderView);
    }
    /**
     * Restarts paging from page 0. The adapter is notified right after the clear so stale rows
     * disappear before the request. resetNoMoreData is needed because a short page leaves the
     * no-more-data flag set, which would otherwise block load-more.
     */
    private void refresh(){
        listData.clear();
        mAdapter.notifyDataSetChanged();
        currentPageIndex = 0;
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }
    private void renderUI(){
        String title =  getIntent().getStringExtra("title");
        mTitle.setText(title);
    }
    /**
     * Opens the comment editor. On confirm its text is posted to to_uid, which is the article
     * author's uid when reached from btn_add.
     */
    private void showEditDialog(final String to_uid){
        final EditConfirmDialog mDialog = new EditConfirmDialog(getContext(),"评论","","此刻我想说...");
        mDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addComment(mDialog.getContent(),to_uid);
            }
        });
        mDialog.show();
    }
    private void addComment(String content,String toUid){
        // Login is checked before content, so a logged-out user is sent to LoginActivity even with
        // text typed. Empty or null content is rejected locally without a request.
        if(SessionManager.getInstance().getUser() == null){
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        if(TextUtils.isEmpty(content)){
            AppDialogHelper.failed(getContext(),"评论内容不能为空");
            return;
        }
        ObservableExtension.create( mNodeApi.addDiscuss(toUid,SessionManager.getInstance().getUserId(),content,"article",art_id))
                .subscribe(new ApiObserver<NodeResponseBase>( ) {
                    @Override
                    protected void onError(String errMsg) {
                        AppDialogHelper.failed(getContext(), errMsg);
                    }

                    @Override
                    protected void accept(NodeResponseBase myDataBase) {
                        // After a successful post, the comment list reloads from page 0 so the new
                        // comment shows in the server's order.
                        AppDialogHelper.success(getContext(), myDataBase.getMsg());
                        refresh();
                    }
                });
    }

    /**
     * Fetches the article record. When it arrives, the add-comment button is shown only if data
     * came back, and the follow check, like check and like count start, all of which need
     * articleItem's uid.
     */
    private void loadArticleData(){
        ObservableExtension.create(mNodeApi.getArticleDetail(art_id))
                .subscribe(new ApiObserver<ShaoArticleDetailInfo>( ) {
                    @Override
                    protected void onError(String errMsg) {
                        AppDialogHelper.failed(getContext(), errMsg);
                    }
                    @Override
                    protected void accept(ShaoArticleDetailInfo infoDetail) {
                        articleItem = infoDetail.getData();
                        mBtnAdd.setVisibility( articleItem!=null ? View.VISIBLE:View.GONE);
                        checkFocus();
                        checkAgree();
                        countAgree();
                    }
                });
    }
    @OnClick({R.id.btn_add, R.id.btn_focus, R.id.btn_nav_back, R.id.fy_comment,R.id.fy_love,R.id.ib_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Relies on articleItem being non-null; loadArticleData hides this button when no
                // article came back.
                showEditDialog(articleItem.getUid());
                break;
            case R.id.btn_focus:
                toggleFocus();
                break;
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.fy_love:
                toggleAgree();
                break;
            case R.id.ib_share:
                doShare();
                break;
            case  R.id.fy_comment:
                clickLyComment();
                break;
            default:
                break;
        }
    }
    /**
     * Picks remove or add from the last known isFocused, which checkFocus, addFocus and
     * cancelFollow keep up to date.
     */
    private void toggleFocus(){
       if(isFocused){
           cancelFollow();
       }else{
           addFocus();
       }
    }
    /**
     * Picks remove or add from isAgreed, which only checkAgree sets, so it reflects the server's
     * last answer.
     */
    private void toggleAgree(){
        if(isAgreed){
            disAgree();
        }else{
            addAgree();
        }
    }

    /**
     * 统计点赞数
     */
    private void countAgree(){
        if(articleItem == null){
            return;
        }
        // Counts the likes stored for this article under its author's uid. A count of 0 hides the
        // label instead of showing 0.
        ObservableExtension.create(mNodeApi.countAgree("article",articleItem.getUid(),art_id))
                .subscribe(new ApiObserver<ComInfoBase>( ) {
                    @Override
                    protected void onError(String errMsg) {
                        AppDialogHelper.failed(getContext(), errMsg);
                    }

                    @Override
                    protected void accept(ComInfoBase base) {
                        ComInfoBase.InfoItem item = base.getData();
                        if(item.getCount()> 0){
                            mCountAgree.setText(String.valueOf(item.getCount()));
                            mCountAgree.setVisibility(View.VISIBLE);
                        }else{
                            mCountAgree.setVisibility(View.GONE);
                        }
                    }
                });
    }
    /**
     * 检查用户是否点过赞
     */
    private void checkAgree(){

        // A logged-out user skips the request silently, leaving isAgreed false and the icon as
        // laid out.
        if(SessionManager.getInstance().getUser() == null){
            return;
        }
        if(articleItem == null){
            return;
        }
        ObservableExtension.create(mNodeApi.checkAgree(SessionManager.getInstance().getUserId(),"article",articleItem.getUid(),art_id))
                .subscribe(new ApiObserver<ComInfoBase>( ) {
                    @Override
                    protected void onError(String errMsg) {
                        AppDialogHelper.failed(getContext(), errMsg);
                    }

                    @Override
                    protected void accept(ComInfoBase base) {
                        ComInfoBase.InfoItem item = base.getData();
                        // isAgreed takes the is_focused flag from the like check; the heart icon
                        // is red when it is set and white otherwise.
                        isAgreed = item.getIs_focused();
                        mImgLove.setImageResource(isAgreed ? R.drawable.ico_love_red : R.drawable.ico_love_white);
                    }
                });
    }
    private void checkFocus(){
        if(SessionManager.getInstance().getUser() == null){
            return;
        }
        if(articleItem == null){
            return;
        }
        // Asks whether the current user follows the article author as a user target; the button
        // label is then set to the followed or follow text.
        ObservableExtension.create(mNodeApi.checkFocus(SessionManager.getInstance().getUserId(),"user",articleItem.getUid()))
                .subscribe(new ApiObserver<ComInfoBase>( ) {
                    @Override
                    protected void onError(String errMsg) {
                        AppDialogHelper.failed(getContext(), errMsg);
                    }

                    @Override
                    protected void accept(ComInfoBase base) {
                        ComInfoBase.InfoItem item = base.getData();
                        isFocused = item.getIs_focused();
                        btnFocus.setText(isFocused ? "已关注":"+关注");
                    }
                });
    }
    private void addAgree(){
        if(SessionManager.getInstance().getUser() == null){
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        if(articleItem == null){
            return;
        }
        // After liking, the state and count are re-read from the server instead of being set
        // locally, so the icon and number match what the server stored.
        ObservableExtension.create(mNodeApi.addAgree(SessionManager.getInstance().getUserId(),"article",articleItem.getUid(),art_id))
                .subscribe(new ApiObserver<NodeResponseBase>( ) {
                    @Override
                    protected void onError(String errMsg) {
                        AppDialogHelper.failed(getContext(), errMsg);
                    }

                    @Override
                    protected void accept(NodeResponseBase myDataBase) {
                        checkAgree();
                        countAgree();
                    }
                });
    }
    private void disAgree(){
        if(SessionManager.getInstance().getUser() == null){
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        if(articleItem == null){
            return;
        }
        // Removing a like reloads the state and count the same way as addAgree does.
        ObservableExtension.create(mNodeApi.disAgree(SessionManager.getInstance().getUserId(),"article",articleItem.getUid(),art_id))
                .subscribe(new ApiObserver<NodeResponseBase>( ) {
                    @Override
                    protected void onError(String errMsg) {
                        AppDialogHelper.failed(getContext(), errMsg);
                    }

                    @Override
                    protected void accept(NodeResponseBase myDataBase) {
                        checkAgree();
                        countAgree();
                    }
                });
    }
    //关注文章作者
    private void addFocus(){
        if(SessionManager.getInstance().getUser() == null){
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        if(articleItem == null){
            return;
        }
        // Unlike the like actions, a successful follow sets isFocused and the label locally
        // without asking the server again.
        ObservableExtension.create(mNodeApi.addFocus(SessionManager.getInstance().getUserId(),"user",articleItem.getUid()))
                .subscribe(new ApiObserver<NodeResponseBase>( ) {
                    @Override
                    protected void onError(String errMsg) {
                        AppDialogHelper.failed(getContext(), errMsg);
                    }

                    @Override
                    protected void accept(NodeResponseBase myDataBase) {
                        AppDialogHelper.success(getContext(), myDataBase.getMsg());
                        isFocused = true;
                        btnFocus.setText("已关注");
                    }
                });
    }
    private void cancelFollow(){
        if(SessionManager.getInstance().getUser() == null){
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        if(articleItem == null){
            return;
        }
        // A successful unfollow clears isFocused and the label locally, mirroring addFocus.
        ObservableExtension.create(mNodeApi.removeFocus(SessionManager.getInstance().getUserId(),"user",articleItem.getUid()))
                .subscribe(new ApiObserver<NodeResponseBase>( ) {
                    @Override
                    protected void onError(String errMsg) {
                        AppDialogHelper.failed(getContext(), errMsg);
                    }

                    @Override
                    protected void accept(NodeResponseBase myDataBase) {
                        AppDialogHelper.success(getContext(), myDataBase.getMsg());
                        isFocused = false;
                       btnFocus.setText("+关注");
                    }
                });
    }
    private void doShare(){
        if(articleItem == null)
            return;

        // The shared link is the intent URL plus source=share, without the uid that the in-app
        // WebView URL gets.
        String shareUrl = getShareUrl()+"&source=share";

        // Uses the article's first image, falling back to a fixed logo URL when the image list is
        // null or empty.
        String shareImg = articleItem.getImages()!=null && articleItem.getImages().size()>0 ? articleItem.getImages().get(0):"https://baoers.oss-cn-shenzhen.aliyuncs.com/app/backadmin/shop-daily-product/5/logo_shao_c.png";

        MobShareInfo shareInfo = new MobShareInfo();
        shareInfo.setType(4);

        // The title fills both the title and web title fields, the content fills text and comment,
        // and the share URL fills three URL fields.
        String title = articleItem.getTitle();
        String content = articleItem.getContent();

        shareInfo.setTitle(title);
        shareInfo.setText(content);

        shareInfo.setWebtitle(title);
        shareInfo.setTitle_url(shareUrl);
        shareInfo.setUrl(shareUrl);
        shareInfo.setImage_dir(shareImg);
        shareInfo.setComment(content);
        shareInfo.setSite_url(shareUrl);

        ShareHelper.showSharePopUp(getContext(), smartRefreshLayout, shareInfo);
    }
    private void clickLyComment() {
        // The scroll is posted so it runs after pending layout, when the scroll view knows its
        // full height; scrolling at once could stop short of the end.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                //ScrollView自动滚到尾部
                nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        });
    }



}
