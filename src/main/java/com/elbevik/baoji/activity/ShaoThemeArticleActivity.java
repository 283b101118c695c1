/*
 * Shows one theme: a header with the theme's title, description, image and outbound shop links,
 * above a staggered grid of posts that are fetched from the web API ten at a time. onCreate reads
 * the theme, relation_type and relation_id from the intent, requests the full theme info, and
 * starts the first page request after a short delay; after that, each further page is requested
 * when the user scrolls to the end. When relation_type is 1 the header becomes an earphone rating
 * panel, filled by a separate evaluation request, with a dialog for submitting scores. Follow,
 * like and publish actions call the API and then update themeItem or listData in place before
 * re-rendering. mHasRequestedMore, hasNoMore and mLoadGeneration together gate paging and discard
 * replies that arrive after a refresh.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.WaterfallListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.BaojiComfirmDialog;
import com.elbevik.baoji.dialog.SetScoreDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ElbevikCache;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ArticleInfo;
import com.elbevik.webapi.model.EvalueDetailInfo;
import com.elbevik.webapi.model.EvalueInfo;
import com.elbevik.webapi.model.ThemeInfo;
import com.elbevik.webapi.model.ThemeInfoBase;
import com.elbevik.webapi.model.base.ResponseBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.etsy.android.grid.StaggeredGridView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @desc: 主题帖子页面
 */

public class ShaoThemeArticleActivity extends BaseActivity {


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.staggered_view)
    StaggeredGridView staggeredView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_follow)
    RTextView tvFollow;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ly_add)
    LinearLayout lyAdd;
    @BindView(R.id.flowlayout_link)
    TagFlowLayout flowlayoutLink;
    @BindView(R.id.ly_header)
    LinearLayout lyHeader;
    @BindView(R.id.ry_nav)
    RelativeLayout ryNav;
    @BindView(R.id.ry_title)
    RelativeLayout ryTitle;
    @BindView(R.id.tv_follow_nav)
    TextView tvFollowNav;
    @BindView(R.id.iv_earphone)
    ImageView ivEarphone;
    @BindView(R.id.tv_shop)
    RTextView tvShop;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_agree_info)
    TextView tvAgreeInfo;
    @BindView(R.id.tv_eval)
    RTextView tvEval;
    @BindView(R.id.simple_rating)
    SimpleRatingBar simpleRating;
    @BindView(R.id.progressBar_1)
    ProgressBar progressBar1;
    @BindView(R.id.progressBar_2)
    ProgressBar progressBar2;
    @BindView(R.id.progressBar_3)
    ProgressBar progressBar3;
    @BindView(R.id.progressBar_4)
    ProgressBar progressBar4;
    @BindView(R.id.progressBar_5)
    ProgressBar progressBar5;
    @BindView(R.id.tv_progress_1)
    TextView tvProgress1;
    @BindView(R.id.tv_progress_2)
    TextView tvProgress2;
    @BindView(R.id.tv_progress_3)
    TextView tvProgress3;
    @BindView(R.id.tv_progress_4)
    TextView tvProgress4;
    @BindView(R.id.tv_progress_5)
    TextView tvProgress5;
    @BindView(R.id.tv_count_info)
    TextView tvCountInfo;
    @BindView(R.id.ly_eval)
    RLinearLayout lyEval;
    @BindView(R.id.ly_star)
    LinearLayout lyStar;
    @BindView(R.id.tv_add)
    RTextView tvAdd;

    /**
     * API services fetched once in onCreate; every request on this screen is wrapped by
     * ObservableExtension.create and handled by an ApiObserver with onError and accept callbacks.
     */
    private IGlobalInfo mGlobalInfo;
    private IEarphone mEarphoneService;
    private WaterfallListAdapter mAdapter;
    /**
     * Starts as the object passed in the intent and is replaced by the server copy once
     * loadThemeInfo succeeds; its id is read by the theme, follow and post-list requests, so the
     * intent must supply it.
     */
    private ThemeInfo.ThemeItem themeItem;
    /**
     * Index into listData of the post whose like icon was tapped last; toggleAgree reads it.
     */
    private int currentPosition = 0;
    private String TAG = "ShaoThemArticleActivity";
    /**
     * Zero-based number of the next page to request; loadData advances it only when a page brings
     * items, refresh resets it to 0, and it is also handed to ShaoActivity through ElbevikCache.
     */
    private int currentPageIndex = 0;
    /**
     * True while a page request is outstanding; loadData returns immediately while it is set, and
     * a current-generation reply or error clears it.
     */
    private boolean mHasRequestedMore = false;
    /**
     * Incremented by refresh; each page request captures the value it started with, and callbacks
     * whose captured value no longer matches return without touching the list or flags.
     */
    private int mLoadGeneration;
    /**
     * Set once a page comes back empty; it stops the scroll listener from asking for more until
     * refresh clears it.
     */
    private boolean hasNoMore = false;
    /**
     * Backing list of the grid adapter, also handed to ShaoActivity on item click; after the
     * adapter is built it is only changed in place, so the adapter and the cache keep seeing the
     * same list.
     */
    private List<ArticleInfo.ArticleItem> listData;
    /**
     * relation_type 1 marks an earphone theme (rating panel, shop button, earphone image);
     * relation_id is the id sent with the evaluation requests and passed as model_id to
     * RelatedUserActivity. Both default to 0 when the extra is absent.
     */
    private int relation_type, relation_id;
    /**
     * First external link of an earphone theme, opened by the shop button; it stays null until
     * theme info arrives, or if the theme has no links, and onClickLinkItem then returns at once.
     */
    private ArticleInfo.ExtLinkItem earphoneShopItem;
    private SetScoreDialog mScoreDialog;
    /**
     * Latest evaluation detail; null until loadEarphoneData succeeds with a detail, and both the
     * contact and the eval buttons do nothing while it is null.
     */
    private EvalueInfo.EvalueItem evalueItem;
    /**
     * Wires the screen: reads the intent extras, starts the theme request and (for relation_type
     * 1) the evaluation request, moves the header into the grid, sets up the adapter and scroll
     * paging, and schedules the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shaotheme_article);
        listData = new ArrayList<>();
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        mEarphoneService=WebapiProvider.getService(IEarphone.class);
        listData = new ArrayList<>();
        // Must be present: loadThemeInfo dereferences themeItem a few lines below.
        themeItem = (ThemeInfo.ThemeItem) getIntent().getSerializableExtra("themeItem");
        relation_type = getIntent().getIntExtra("relation_type", 0);
        relation_id = getIntent().getIntExtra("relation_id", 0);
        // Only earphone themes show the rating panel; loadEarphoneData can hide it again when its
        // request fails or returns no detail.
        lyEval.setVisibility(relation_type == 1 ? View.VISIBLE : View.GONE);
        shouldLoadEarphoneData();
        loadThemeInfo();
        // lyHeader is taken out of its layout parent and added as a grid header so that it scrolls
        // together with the posts instead of staying fixed above them.
        LinearLayout parent = (LinearLayout) lyHeader.getParent();
        parent.removeView(lyHeader);
        staggeredView.addHeaderView(lyHeader);
        // Both pull gestures are off: more posts come from the grid's onScroll, and a restart of
        // the list comes only from onActivityResult through refresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        mAdapter = new WaterfallListAdapter(listData, false, getContext());
        mAdapter.setOnItemClickListener(new WaterfallListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The screen that opens receives the same list instance, the page index and the
                // tapped position through ElbevikCache, not through the intent.
                ElbevikCache.articleItemList = listData;
                ElbevikCache.shaoCurrentPageIndex = currentPageIndex;
                ElbevikCache.shaoCurrentPosition = position;
                Intent intent = new Intent(getContext(), ShaoActivity.class);
                intent.putExtra("is_myList",0);
                intent.putExtra("theme_id",themeItem.getId());
                intent.putExtra("title",themeItem.getContent());
                startActivity(intent);
            }

            @Override
            public void onIconClick(int position, ArticleInfo.ArticleItem item, AppConstant.CellActionType actionType) {
                // Only the like action is handled; any other action type falls through the switch
                // with no effect.
                switch (actionType) {
                    case ACTION_AGREE:
                        currentPosition = position;
                        toggleAgree();
                        break;
                }
            }
        });
        staggeredView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int
                    scrollState) {
                Log.d(TAG, "onScrollStateChanged:" + scrollState);
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last visible row reaches the adapter count; e.g. first 12, 8
                // visible, total 20 gives 20 >= 20, so the next page is requested unless one is
                // already pending or the end was reached.
                boolean lastInScreen = firstVisibleItem + visibleItemCount >= totalItemCount;
                if (!mHasRequestedMore && lastInScreen && totalItemCount != 0 && !hasNoMore) {
                    Log.d(TAG, "onScroll lastInScreen - so load more");
                    loadData();
                }
            }
        });
        staggeredView.setAdapter(mAdapter);
        shouldLoadEarphoneData();
        // The first page request is issued from a new thread after sleeping 200 ms; an interrupt
        // is only printed and the request still goes out.
        new Thread(){

            @Override
            public void run() {
                super.run();
                try {
                    sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                loadData();
            }
        }.start();
    }
    private void shouldLoadEarphoneData() {
        if (relation_type == 1) {
            loadEarphoneData();
        }
    }
    /**
     * Restarts paging from page 0: empties the list and the grid at once, clears the end and
     * pending flags, and bumps mLoadGeneration before requesting, so a reply still pending from
     * before cannot be appended to the fresh list even though mHasRequestedMore was forced to
     * false.
     */
    private void refresh() {
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        hasNoMore = false;
        smartRefreshLayout.resetNoMoreData();
        mHasRequestedMore = false;
        mLoadGeneration++;
        loadData();
    }
    /**
     * Fetches the full theme by id for the current user; an ok reply replaces themeItem and
     * redraws, a non-ok reply changes nothing, and an error only shows a toast.
     */
    private void loadThemeInfo() {
        String userId = SessionManager.getInstance().getUserId();
        ObservableExtension
                .create(mGlobalInfo.getThemeInfo(userId,themeItem.getId()))
                .subscribe(new ApiObserver<ThemeInfoBase>() {
                    @Override
                    protected void onError(String message) {
                        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ThemeInfoBase data) {
                        if(data.isOk()){
                            themeItem = data.getData();
                            renderThemeUI();
                        }
                    }
                });
    }
    /**
     * Copies themeItem onto the header and the nav bar; it runs after the theme loads and again
     * after each follow toggle.
     */
    private void renderThemeUI(){
        tvContent.setText("#" + themeItem.getContent());
        tvTitle.setText("#" + themeItem.getContent());
        tvDescription.setText(themeItem.getDescription());
        String imgUrl = themeItem.getRelation_img_url();
        // Shows the add-post entry for public themes; nothing here hides it again, so once shown
        // it stays visible.
        if (themeItem.getIs_public() == 1) {
            lyAdd.setVisibility(View.VISIBLE);
        }
        // is_follow 1 means already followed; both the header and the nav buttons get the same
        // label because either one can be tapped.
        if (themeItem.getIs_follow() == 1) {
            tvFollow.setText("取关");
            tvFollowNav.setText("取关");
        } else {
            tvFollow.setText("关注");
            tvFollowNav.setText("关注");
        }
        // With an image the large header is shown and the compact nav bar hidden; without one the
        // nav bar takes over and the header is also removed from the grid. Earphone themes skip
        // ivMain because their image goes to ivEarphone below.
        if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
            if (relation_type != 1) {
                ImageViewHelper.display(ivMain, imgUrl);
            }
            lyHeader.setVisibility(View.VISIBLE);
            ryNav.setVisibility(View.GONE);
        } else {
            ryNav.setVisibility(View.VISIBLE);
            lyHeader.setVisibility(View.GONE);
            staggeredView.removeHeaderView(lyHeader);
        }

        // Link tags appear only for non-earphone themes with at least one link; earphone themes
        // reach their first link through the shop button instead.
        if (themeItem.getExt_links() != null && themeItem.getExt_links().size() > 0&&relation_type != 1) {
            flowlayoutLink.setVisibility(View.VISIBLE);
            flowlayoutLink.setAdapter(new TagAdapter<ArticleInfo.ExtLinkItem>(themeItem.getExt_links()) {
                @Override
                public View getView(FlowLayout parent, int position, ArticleInfo.ExtLinkItem s) {
                    RTextView tv = (RTextView) LayoutInflater.from(getContext()).inflate(R.layout.flowitem_link, flowlayoutLink, false);
                    tv.setText(s.getExt_link_title());
                    return tv;
                }
            });
            flowlayoutLink.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Only the first index taken from the selection set is opened, and an empty
                    // set does nothing; the index is looked up in themeItem's link list, the same
                    // list given to the TagAdapter while themeItem has not been replaced.
                    List<Integer> integerList = new ArrayList<>(selectPosSet);
                    if (integerList.size() == 0) return;
                    int selectedIndex = integerList.get(0);
                    ArticleInfo.ExtLinkItem item = themeItem.getExt_links().get(selectedIndex);
                    onClickLinkItem(item);
                }
            });
        }
        // For earphone themes the text line is forced visible and the nav bar hidden whatever the
        // image state, and the shop button is bound to the first link when one exists.
        if (relation_type == 1) {
            tvContent.setVisibility(View.VISIBLE);
            ryNav.setVisibility(View.GONE);
            ImageViewHelper.display(ivEarphone, imgUrl);
            if (themeItem.getExt_links() != null && themeItem.getExt_links().size() > 0) {
                earphoneShopItem = themeItem.getExt_links().get(0);
            }
        }
    }
    /**
     * Dispatches on the link's channel code: JD, TM and TB open store routes with the Android
     * link, MP opens a mini program with the link id and Android link, and NORMAL opens a web page
     * with an empty title. Unknown codes do nothing, and the channel must be non-null because a
     * switch on a null String throws NullPointerException.
     */
    private void onClickLinkItem(ArticleInfo.ExtLinkItem item) {

        if (item == null) return;
        switch (item.getExt_link_channel()) {
            case "JD":
                AppRouteHelper.routeToJD(getContext(), item.getExt_link_android());
                break;
            case "TM":
                AppRouteHelper.routeToTM(this, item.getExt_link_android());
                break;
            case "TB":
                AppRouteHelper.routeToTB(this, item.getExt_link_android());
                break;
            case "MP":
                ShareHelper.goOpenMiniProgress(getContext(),item.getExt_link_id(),item.getExt_link_android(), AppConstant.MiNI_PROGRAM_TYPE);
                break;
            case "NORMAL":
                AppRouteHelper.routeToWeb(getContext(), item.getExt_link_android(), "");
                break;
        }
    }
    /**
     * Flips the like state of listData[currentPosition]. A logged-out user is sent to the login
     * screen and no request is made. The local item changes only after the server answers ok, e.g.
     * is_agree 0 with count 7 sends 1 and then becomes is_agree 1 with count 8.
     */
    private void toggleAgree() {
        ArticleInfo.ArticleItem item = listData.get(currentPosition);
        int is_agree = item.getIs_agree();
        is_agree = is_agree == 1 ? 0 : 1;
        String userId = SessionManager.getInstance().getUserId();
        if (userId == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        // Copied into an effectively final local so the callback can read the requested state.
        int finalIs_agree = is_agree;
        ObservableExtension
                .create(mGlobalInfo.toggleAgreeArticle(userId,item.getId(),is_agree))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String message) {
                        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ResponseBase data) {
                        if(data.isOk()){
                            item.setIs_agree(finalIs_agree);
                            if (finalIs_agree == 1) {
                                item.setAgree_count(item.getAgree_count() + 1);
                            } else {
                                item.setAgree_count(item.getAgree_count() - 1);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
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
     * Requests page currentPageIndex, ten posts per page, for this theme.
     */
    private void loadData() {
        Log.d(TAG, "loadData: ");

        Log.d(TAG, "loadData: mHasRequestedMore" + mHasRequestedMore);
        if (mHasRequestedMore) return;
        mHasRequestedMore = true;
        // Captured so the callbacks can tell whether a refresh happened while this request was in
        // flight.
        final int generation = mLoadGeneration;
        String userId = SessionManager.getInstance().getUserId();
        ObservableExtension
                .create(mGlobalInfo.getShaoArticleList(userId,0,null,themeItem.getId(),currentPageIndex,10))
                .subscribe(new ApiObserver<ArticleInfo>() {
                    @Override
                    protected void onError(String message) {
                        // Stale replies return without clearing mHasRequestedMore, because refresh
                        // already reset it and a newer request may be outstanding.
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        // Clearing the pending flag lets the next scroll to the end retry the same
                        // page, since currentPageIndex was not advanced.
                        mHasRequestedMore = false;
                        smartRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    protected void accept(ArticleInfo data) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        smartRefreshLayout.finishRefresh();
                        final List<ArticleInfo.ArticleItem> itemList = data.getItemList();
                        // An empty or missing page marks the end: the scroll listener stops asking
                        // until refresh.
                        if (itemList == null || itemList.size() == 0) {
                            mHasRequestedMore = false;
                            hasNoMore = true;
                            return;
                        }
                        // The page index advances before the duplicate check, so a page whose
                        // items are all already present (by the items' equals) is skipped but
                        // still counted, e.g. page 0 with 10 new posts gives 10 items and index 1.
                        currentPageIndex++;
                        if (!listData.containsAll(itemList)) {
                            listData.addAll(itemList);
                            mAdapter.notifyDataSetChanged();
                        }
                        mHasRequestedMore = false;
                        Log.d(TAG, "accept: " + listData.size());
                    }
                });

    }
    private boolean isVip() {
        UserProfile profile = AppConfigSettings.getInstance().getUserProfile();
        if (profile == null) {
            AppDialogHelper.failed(getContext(), "请先登录");
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return false;
        }
        if (profile.getVipRemaindays() == 0) {
            final BaojiComfirmDialog dialog = new BaojiComfirmDialog(getContext(),
                    "尚未成为VIP",
                    "开通VIP，才能收藏哦", "查看VIP特权", "");
            dialog.setOnClickSureListener(new BaojiComfirmDialog.OnClickSureListener() {
                @Override
                public void success(Dialog dlg) {
                    AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
                }

                @Override
                public void cancel(Dialog dlg) {

                }
            });
            dialog.show();
            return false;
        }
        return true;
    }
    //评分模块
    private void loadEarphoneData() {
        // Fetches the evaluation summary for relation_id and fills the rating panel; it runs from
        // onCreate and again after a successful score submission. An error or a missing detail
        // hides the panel; a non-ok reply leaves it as it was.
        ObservableExtension
                .create(mEarphoneService.getEarphoneEvaluation(SessionManager.getInstance().getUserId(), relation_id))
                .subscribe(new ApiObserver<EvalueDetailInfo>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                        lyEval.setVisibility(View.GONE);
                    }

                    @Override
                    protected void accept(EvalueDetailInfo data) {
                        if (data.isOk()) {
                            evalueItem = data.getDetailInfo();
                            if (evalueItem != null) {
                                tvCountInfo.setText("共有" + evalueItem.getTotal_eval_count() + "人评分");
                                tvAgreeInfo.setText(evalueItem.getRecommend_count() + "人推荐");
                                tvScore.setText(evalueItem.getTotal_score());
                                // Scores arrive as strings; the total is halved for the star bar,
                                // e.g. "8.6" gives 4.3 stars, and any non-numeric score throws
                                // NumberFormatException here.
                                simpleRating.setRating(Float.parseFloat(evalueItem.getTotal_score()) / 2);
                                // Each sub-score is scaled by 10 and truncated for the bar, e.g.
                                // "7.45" gives progress 74, while the matching text view shows the
                                // raw string.
                                progressBar1.setProgress((int) (Float.parseFloat(evalueItem.getFreq_low_score()) * 10));
                                progressBar2.setProgress((int) (Float.parseFloat(evalueItem.getFreq_middle_score()) * 10));
                                progressBar3.setProgress((int) (Float.parseFloat(evalueItem.getFreq_high_score()) * 10));
                                progressBar4.setProgress((int) (Float.parseFloat(evalueItem.getSound_field_score()) * 10));
                                progressBar5.setProgress((int) (Float.parseFloat(evalueItem.getImaging_score()) * 10));

                                tvProgress1.setText(evalueItem.getFreq_low_score());
                                tvProgress2.setText(evalueItem.getFreq_middle_score());
                                tvProgress3.setText(evalueItem.getFreq_high_score());
                                tvProgress4.setText(evalueItem.getSound_field_score());
                                tvProgress5.setText(evalueItem.getImaging_score());
                            } else {
                                lyEval.setVisibility(View.GONE);
                            }


                        }
                    }
                });
    }
    /**
     * ButterKnife routes clicks on these ids here; both back buttons just finish the screen.
     */
    @OnClick({R.id.btn_back, R.id.btn_nav_back, R.id.tv_add,  R.id.tv_follow, R.id.tv_contact, R.id.tv_shop,  R.id.tv_eval,R.id.tv_follow_nav})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_add:
                // Publishing requires a logged-in user; the theme is passed as a Serializable
                // extra under the same key that onCreate reads.
                if (SessionManager.getInstance().getUser() == null) {
                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(getContext(), ShaoPublishActivity.class);
                Bundle b=new Bundle();
                b.putSerializable("themeItem",themeItem);
                intent.putExtras(b);
                // Request code 3 is the one onActivityResult checks before reloading the list.
                startActivityForResult(intent, 3);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_stay);
                break;
            case R.id.tv_follow_nav:
            case R.id.tv_follow:
                toggleFollowTheme();
                break;
            case R.id.tv_contact:
            onContactClick();
            break;
            case R.id.tv_shop:
                onClickLinkItem(earphoneShopItem);
                break;
            case R.id.tv_eval:
                onEvalBtnClick();
                break;
        }
    }
    /**
     * Uses evalueItem, which is set only after the evaluation request has succeeded; until then a
     * tap does nothing.
     */
    private void onContactClick() {
        if (evalueItem == null) return;
        Intent intent = new Intent();
        intent.putExtra("title", evalueItem.getName());
        intent.putExtra("model_id", relation_id);
        AppRouteHelper.routeTo(getContext(), RelatedUserActivity.class, intent);
    }
    /**
     * The dialog is built once and reused. The earphone image and name are bound only at creation,
     * so later reloads of evalueItem do not change them. Before the evaluation has loaded a tap
     * does nothing.
     */
    private void onEvalBtnClick() {
        if (evalueItem == null) return;
        if (mScoreDialog == null) {
            mScoreDialog = new SetScoreDialog(getContext());
            mScoreDialog.setBtnClickListener(new SetScoreDialog.BtnClickListener() {
                @Override
                public void onSubmitBtnClick(List<Integer> scoreList, int isAgree) {
                    // Scores are used only when exactly five arrive, in order low, middle, high,
                    // sound field, imaging; any other count is ignored.
                    if (scoreList.size() == 5) {
                        doPublish(scoreList.get(0), scoreList.get(1), scoreList.get(2), scoreList.get(3), scoreList.get(4), isAgree);
                    }
                }
            });
            mScoreDialog.initEarphoneUi(evalueItem.getImage_url(), evalueItem.getName());
        }
        mScoreDialog.show();
    }
    /**
     * Submits the five scores and the recommend flag for relation_id, with null for the argument
     * between imaging score and isAgree; success shows the server message and reloads the panel,
     * failure shows the error.
     */
    private void doPublish(int freq_low_score, int freq_middle_score, int freq_high_score, int sound_field_score, int imaging_score, int isAgree) {

        ObservableExtension
                .create(mEarphoneService.addEvaluteEarphone(SessionManager.getInstance().getUserId(), relation_id, freq_low_score, freq_middle_score, freq_high_score, sound_field_score, imaging_score, null, isAgree))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(ResponseBase data) {
                        if (data.isOk()) {
                            AppDialogHelper.success(getContext(), data.getMessage());
                            loadEarphoneData();//刷新评分数据
                        }
                    }
                });
    }




    /**
     * Sends the opposite of the current follow state; a logged-out user goes to the login screen.
     * Only an ok reply updates themeItem and redraws, so both labels flip together, while an error
     * leaves the state unchanged and shows a toast.
     */
    private void toggleFollowTheme() {
        final int currentFollow = themeItem.getIs_follow();
        final int nextFollow = currentFollow == 1 ? 0 : 1;
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        String userId = SessionManager.getInstance().getUserId();
        ObservableExtension
                .create(mGlobalInfo.toggleFollowTheme(userId, themeItem.getId(), nextFollow))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ResponseBase data) {
                        if (data.isOk()) {
                            themeItem.setIs_follow(nextFollow);
                            renderThemeUI();
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only a result for request code 3 with RESULT_OK and an isRefresh extra of true restarts the
     * post list; a missing extra counts as false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null) {
                boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                if (isRefresh) {
                    refresh();
                }
            }
        }

    }
}
