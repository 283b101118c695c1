/*
 * Shows a paged article feed in a pull-to-refresh list and handles the actions tapped on its rows.
 * onCreate reads the filters from the intent and builds the adapter over the shared listData list.
 * It then either restores a cached list or starts a refresh. Refresh and load-more both go through
 * loadData, which appends ten-item pages and advances currentPageIndex. The agree, follow and
 * comment actions first store the tapped row in currentPosition, and each successful response
 * edits that item in place and redraws only its row. When a theme filter is given, the theme's
 * title is fetched separately and shown in the header.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.ShaoListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.BaojiComfirmDialog;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.dialog.SendContentDialog;
import com.elbevik.baoji.event.MusicPlayEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ElbevikCache;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.baoji.model.MobShareInfo;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ArticleInfo;
import com.elbevik.webapi.model.ArticleInfo.ArticleItem;
import com.elbevik.webapi.model.ThemeInfo;
import com.elbevik.webapi.model.ThemeInfo.ThemeItem;
import com.elbevik.webapi.model.ThemeInfoBase;
import com.elbevik.webapi.model.base.ResponseBase;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists articles ten per page, filtered by customer_id, is_mylist, search_key and theme_id from
 * the launching intent. It resumes from ElbevikCache when a cached list exists.
 */
public class ShaoActivity extends BaseActivity{

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Built over listData itself, so any change made to listData appears on screen after one of
     * the adapter's notify calls.
     */
    private ShaoListAdapter mAdapter;
    private List<ArticleItem> listData;
    /**
     * A value of 1 makes the follow action do nothing; the value is also passed unchanged to every
     * list request.
     */
    private int is_mylist;
    /**
     * Row of the last follow, agree or comment action; a cached value is also restored here and
     * used as the first scroll target.
     */
    private int currentPosition = 0;
    /**
     * Boxed so a missing filter can be null; onCreate turns an intent value of 0 into null.
     */
    private Integer theme_id;
    private String search_key;
    private String customer_id;
    private IGlobalInfo mGlobalInfo;

    private String TAG = "ShaoArticleSingleActivity";
    /**
     * Zero-based index of the next page to request; loadData increments it after each page arrives
     * and refresh resets it to 0.
     */
    private int currentPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shao_single);
        listData = new ArrayList<>();
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        listData = new ArrayList<>();
        is_mylist = getIntent().getIntExtra("is_mylist",0);
        // getIntExtra falls back to 0 when the extra is absent, so a missing theme ends up null
        // below; getThemeInfo then returns early and the list request gets a null theme.
        theme_id = getIntent().getIntExtra("theme_id",0);
        search_key = getIntent().getStringExtra("search_key");
        if (theme_id==0){
            theme_id=null;
        }
        customer_id =  getIntent().getStringExtra("customer_id");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ShaoListAdapter(listData,getContext());
        mAdapter.setOnItemClickListener(new ShaoListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ArticleItem item, int position) {
            }

            @Override
            public void onIconCLick(ArticleItem item, int position, AppConstant.CellActionType action) {
                // Only FOLLOW, AGREE and ADD record currentPosition, because their request methods
                // read the row from it; the other cases use the item passed in directly.
                switch (action) {
                    case ACTION_AVATAR:
                        Intent intentProfile = new Intent();
                        intentProfile.putExtra("other_customer_id",String.valueOf(item.getCreated_user_id()));
                        // Opens the profile of the article's author, with tab index 1 selected.
                        intentProfile.putExtra("tab_index",1);
                        AppRouteHelper.routeTo(ShaoActivity.this.getContext(), ProfileActivity.class,intentProfile);
                        break;
                    case ACTION_COMMENT:
                        //进入评论
                        Intent intent = new Intent();
                        intent.putExtra("article_id",item.getId());
                        AppRouteHelper.routeTo(ShaoActivity.this.getContext(), ShaoReplyActivity.class,intent);
                        break;
                    case ACTION_SHARE:
                        //分享
                        String shareUrl = "https://webapi.app.example/html5/dist_https/?&amp;#shao/article?article_id="+item.getId();
                        // The first image is used as the share thumbnail; when the list is null or
                        // empty, an empty string is passed instead.
                        String shareImageUrl = (item.getImages()==null || item.getImages().size()<=0) ? "" : item.getImages().get(0);
                        MobShareInfo shareInfo = new MobShareInfo();
                        shareInfo.setType(4);
                        shareInfo.setTitle(" \u4e70\u597d\u8033\u673a\uff0c\u4e0a\u5b9d\u8033APP\u3002");
                        shareInfo.setText(item.getContent());
                        shareInfo.setWebtitle(" \u4e70\u597d\u8033\u673a\uff0c\u4e0a\u5b9d\u8033APP\u3002");
                        shareInfo.setTitle_url(shareUrl);
                        shareInfo.setUrl(shareUrl);
                        shareInfo.setImage_dir(shareImageUrl);
                        shareInfo.setComment(item.getContent());
                        shareInfo.setSite_url(shareUrl);
                        ShareHelper.showSharePopUp(ShaoActivity.this.getContext(), mRecyclerView, shareInfo);
                        break;
                    case ACTION_FOLLOW:
                        // The position is stored before the is_mylist check, so it is updated even
                        // when the toggle is skipped.
                        currentPosition = position;
                        if (is_mylist ==1 ) return;
                        toggleFollow();
                        break;
                    case ACTION_AGREE:
                        currentPosition = position;
                        toggleAgree();
                        break;
                    case ACTION_ADD:
                        currentPosition = position;
                        // Login is checked before the input dialog opens; addComment checks the
                        // session user again when the text is sent.
                        if (SessionManager.getInstance().getUserId()==null ){
                            AppRouteHelper.routeTo(ShaoActivity.this.getContext(), LoginActivity.class);
                            return ;
                        }
                        showMessageDialog();
                        break;
                    case ACTION_PLAY:
                        shouldPlay(item.getVideo_url());
                        break;
                }
            }

            @Override
            public void onThemeCLick(ArticleItem item, int position, ThemeInfo.ThemeItem theme) {
                Intent intent = new Intent();
                // The theme travels as a Serializable extra, with its relation type and id also
                // copied as separate ints.
                Bundle bundle = new Bundle();
                bundle.putSerializable("themeItem",theme);
                bundle.putInt("relation_type",theme.getRelation_type());
                bundle.putInt("relation_id",theme.getRelation_id());
                intent.putExtras(bundle);
                AppRouteHelper.routeTo(ShaoActivity.this.getContext(), ShaoThemeArticleActivity.class,intent);
            }

            @Override
            public void onLinkCLick(ArticleItem item, int position, ArticleInfo.ExtLinkItem link) {
                String ext_link_channel = link.getExt_link_channel();

                // The channel code selects which routing helper gets the Android link; a code not
                // listed matches no case, and nothing happens.
                switch (ext_link_channel){
                    case "JD":
                        //进入第三方
                        AppRouteHelper.routeToJD(ShaoActivity.this.getContext(),link.getExt_link_android());
                        break;
                    case "TM":
                        //天猫
                        AppRouteHelper.routeToTM(ShaoActivity.this,link.getExt_link_android());
                        break;
                    case "TB":
                        //淘宝
                        AppRouteHelper.routeToTB(ShaoActivity.this,link.getExt_link_android());

                        break;
                    case "MP":
                        //打开微信小程序
                        ShareHelper.goOpenMiniProgress(ShaoActivity.this.getContext(),link.getExt_link_id(),link.getExt_link_android(), AppConstant.MiNI_PROGRAM_TYPE);
                        break;
                    case "NORMAL":
                        AppRouteHelper.routeToWeb(ShaoActivity.this.getContext(),link.getExt_link_android(),"");
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // With auto load-more on, reaching the end of the list calls onLoadMore, which appends the
        // next page; pulling down calls refresh, which starts again from page 0.
        smartRefreshLayout.setEnableAutoLoadMore(true);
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

        // initData either restores the cache or calls autoRefresh, which leads to refresh()
        // through the listener registered above, so that listener has to exist before this call.
        initData();
        getThemeInfo();
    }

    private boolean getIsBaoji() {
        MainApplication mainApplication = (MainApplication) getApplication();
        return  mainApplication.isBaoJi();
    }

    private void shouldPlay(final String video_url) {

        // When the application reports isBaoJi, the video starts only after the user confirms the
        // dialog; otherwise it plays at once.
        boolean isBaoji = getIsBaoji();
        if (isBaoji) {
            ComfirmDialog dialog = new ComfirmDialog(getContext(),"\u64cd\u4f5c\u63d0\u793a","\u5f53\u524d\u6b63\u5728\u7172\u673a\uff0c\u4e3a\u4fdd\u8bc1\u7172\u673a\u6548\u679c\u5c06\u6682\u505c\u7172\u673a\u518d\u770b\u89c6\u9891", "\u770b\u89c6\u9891", "\u53d6\u6d88");
            dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                @Override
                public void success(Dialog dialog) {

                    // The MusicPlayEvent is posted on the default EventBus before playVideo runs;
                    // cancelling the dialog posts nothing and plays nothing.
                    EventBus.getDefault().post(new MusicPlayEvent(true));
                    playVideo(video_url);

                }

                @Override
                public void cancel(Dialog dialog) {

                }
            });

            dialog.show();

        } else {
            playVideo(video_url);
        }
    }

    private void playVideo(String videoUrl) {
        Intent intent = new Intent();
        intent.putExtra("vid", videoUrl);
    }

    /**
     * 获取主题详情
     */
    private void getThemeInfo(){
        // Without a theme filter the title is not requested at all.
        if (theme_id==null) return;
        ObservableExtension.create(mGlobalInfo.getThemeInfo(SessionManager.getInstance().getUserId(),theme_id))
            .subscribe(new ApiObserver<ThemeInfoBase>() {
                @Override
                protected void onError(String msg) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
                @Override
                protected void accept(ThemeInfoBase result) {
                    // A result that is not ok leaves the title as it was; a transport error shows
                    // its message in a toast.
                    if (result.isOk()) {
                        ThemeItem themeItem = result.getData();
                        tvTitle.setText(themeItem.getContent());
                    }
                }
            });
    }

    private void refresh() {
        // The page index, the rows and the no-more-data flag are reset together, so the following
        // loadData starts at page 0 and load-more is enabled again.
        currentPageIndex = 0;
        listData.clear();
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData ();
    }

    private void showMessageDialog() {
        final  SendContentDialog mDialog = new SendContentDialog(getContext());
        mDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is trimmed first, so input made only of whitespace counts as empty and
                // shows a failure message instead of being sent.
                String content = mDialog.getContent().trim();
                if (!content.isEmpty()){
                    addComment(content);
                }else {
                    AppDialogHelper.failed(getContext(),"\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                }
            }
        });
        mDialog.show();
    }

    /**
     * 点赞切换
     */
    private void toggleAgree() {
        // The item and its position are held in finals because currentPosition can change before
        // the response arrives; the callback then updates the item it started with.
        final ArticleItem item = listData.get(currentPosition);
        final int position = currentPosition;
        int isAgree = item.getIs_agree();
        // Any value other than 1 counts as not agreed, so 1 becomes 0, and 0 or any other value
        // becomes 1.
        int newIsAgree = isAgree ==1 ? 0 : 1;

        String customerId = SessionManager.getInstance().getUserId();
        // Without a logged-in user, the app routes to login and sends no request.
        if (customerId == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        final int is_agree = newIsAgree;
        ObservableExtension.create(mGlobalInfo.toggleAgreeArticle(customerId, item.getId(), is_agree))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(),msg);
                    }

                    @Override
                    protected void accept(ResponseBase result) {
                        if (result.isOk()) {
                            if (is_agree == 1){
                                // The count is adjusted locally, for example from 5 to 6 when
                                // agreeing, instead of reloading the page.
                                item.setAgree_count(item.getAgree_count()+1);
                            }else {
                                item.setAgree_count(item.getAgree_count()-1);
                            }
                            item.setIs_agree(is_agree);
                            // Passing the item as payload redraws only this row, not the whole
                            // list.
                            mAdapter.notifyItemChanged(position,item);
                        }
                    }
                });
    }

    /**
     * 切换收藏/取消收藏
     */
    private void toggleFollow() {
        final ArticleItem item = listData.get(currentPosition);
        final int position = currentPosition;
        int isFollow = item.getIs_follow();
        // The follow flag flips the same way as the agree flag: only 1 counts as followed.
        int iIsFollow = isFollow==1 ? 0 : 1;

        String customerId = SessionManager.getInstance().getUserId();
        if (customerId == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        // The logged-in id is compared with the author id as strings; a match stops the action
        // with a failure message and sends no request.
        if (customerId.equals(String.valueOf(item.getCreated_user_id()))){
            AppDialogHelper.failed(getContext(),"\u65e0\u9700\u6536\u85cf\u81ea\u5df1\u7684\u6587\u7ae0");
            return;
        }

        final int is_follow = iIsFollow;
        ObservableExtension.create(mGlobalInfo.toggleFollowArticle(customerId, item.getId(), is_follow))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String msg) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ResponseBase result) {
                        if (result.isOk()) {
                            if (is_follow == 1){
                                // On success the follow count moves by exactly one, in step with
                                // the new flag.
                                item.setFollow_count(item.getFollow_count()+1);
                            }else {
                                item.setFollow_count(item.getFollow_count()-1);
                            }
                            item.setIs_follow(is_follow);
                            mAdapter.notifyItemChanged(position,item);
                        }
                    }
                });
    }

    /**
     * 添加一条评论
     */
    private void addComment(final String content) {
        // The row is taken from currentPosition, which ACTION_ADD set before it opened the dialog.
        final ArticleItem item = listData.get(currentPosition);
        final int position = currentPosition;
        // The full session user is needed here for both the customer id and the nick name.
        final UserInfoBase userInfo = SessionManager.getInstance().getUser();
        if (userInfo == null ){
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        ObservableExtension.create(mGlobalInfo.addArticleReply(userInfo.getCustomer_id(), item.getId(), content, null,null))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String msg) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ResponseBase result) {
                        if (result.isOk()) {
                            Toast.makeText(getContext(),
                                    result.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                            // The row's last-reply preview and reply count are updated locally
                            // from the text just sent, so the list does not need reloading.
                            item.setLast_reply_content(content);
                            item.setLast_reply_username(userInfo.getNick_name());
                            // The customer id string must be numeric, since Integer.valueOf throws
                            // NumberFormatException otherwise.
                            item.setLast_reply_userid(Integer.valueOf(userInfo.getCustomer_id()));
                            item.setReply_count(item.getReply_count() + 1);
                            mAdapter.notifyItemChanged(position,item);
                        }
                    }
                });
    }


    private void initData(){
        // ElbevikCache holds the list, page index and scroll position of an earlier screen.
        // Restoring them avoids refetching pages already seen.
        List<ArticleItem> arlist = ElbevikCache.articleItemList;
        if (arlist!=null && arlist.size()>0){
            listData.addAll(arlist);
            //最后一页
            if(((int)Math.floor(arlist.size()/10.0)) !=  ((int)Math.ceil(arlist.size()/10.0))){
                smartRefreshLayout.finishRefreshWithNoMoreData();
            }
            // The page index comes from the same cache as the list, so the next load-more
            // continues after the pages already shown.
            currentPageIndex = ElbevikCache.shaoCurrentPageIndex;
            currentPosition = ElbevikCache.shaoCurrentPosition;
            Log.d(TAG, "initData: scrollToPosition " + currentPosition);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(currentPosition);
        }else {
            // An empty or missing cache starts a refresh, which loads page 0.
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 搜索指定宝耳圈的文章列表
     */
    private void loadData (){
        Log.d(TAG, "loadData() called 1 listdata size " + listData.size());
        Log.d(TAG, "loadData: customer_id " + customer_id);
        // Asks for page currentPageIndex with a page size of 10, using the filters read in
        // onCreate.
        ObservableExtension.create(mGlobalInfo.getShaoArticleList(customer_id,
                        is_mylist, search_key, theme_id, currentPageIndex, 10))
                .subscribe(new ApiObserver<ArticleInfo>() {
                    @Override
                    protected void onError(String msg) {
                        // Both finish calls are made because this one method serves both refresh
                        // and load-more; the page index does not change, so the next attempt asks
                        // for the same page again.
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(ArticleInfo result) {
                        List<ArticleItem> itemList = result.getItemList();
                        // A null list ends paging without moving the index or changing the rows.
                        if (itemList == null){
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // The index advances only after a page arrives, so each request uses the
                        // page after the last one received.
                        currentPageIndex += 1;
                        listData.addAll(itemList);
                        mAdapter.notifyDataSetChanged();

                        // A short page means the end was reached. For example, 7 items after a
                        // full page of 10 leaves 17 rows and disables load-more; exactly 10 keeps
                        // it enabled.
                        if (itemList.size()<10){
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Returns true only when a profile exists and its remaining VIP days are not 0. With no
     * profile it routes to login; with zero days it shows a dialog whose confirm button opens the
     * VIP centre.
     */
    private boolean isVip() {
        AppConfigSettings settings = AppConfigSettings.getInstance();

        UserProfile userProfile = settings.getUserProfile();
        if (userProfile == null) {
            AppDialogHelper.failed(getContext(), "\u8bf7\u5148\u767b\u5f55");
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return false;
        } else if (userProfile.getVipRemaindays() == 0) {
            //未开通vip
            BaojiComfirmDialog dialog = new BaojiComfirmDialog(getContext(),"\u5c1a\u672a\u6210\u4e3aVIP","\u5f00\u901aVIP\uff0c\u624d\u80fd\u6536\u85cf\u54e6", "\u67e5\u770bVIP\u7279\u6743", "");
            dialog.setOnClickSureListener(new BaojiComfirmDialog.OnClickSureListener() {
                @Override
                public void success(Dialog dialog) {
                    AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
                }
                @Override
                public void cancel(Dialog dialog) {

                }
            });

            dialog.show();
            return false;
        }

        return true;
    }

    /**
     * The back button closes this screen; the click reaches this method through the generated
     * binding.
     */
    @OnClick(R.id.btn_nav_back)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_nav_back:
                finish();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
