/*
 * Drives the points exchange screen: it shows the user's own point total, a second point balance
 * tied to a bound mobile number, and a horizontal strip of goods that open mini programs. loadData
 * fetches the profile and the goods list together. The profile response decides whether the bind
 * form or the exchange form is visible and, when a mobile number is bound, triggers the request
 * for the second balance. Binding a number runs refresh, while an exchange calls loadData. Theme
 * colors and the one-time help dialog are applied each time the page becomes visible to the user.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.PointsActivity;
import com.elbevik.baoji.adapter.GoodListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ElbevikAlertDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.GoodsInfo;
import com.elbevik.webapi.model.YouzanPointInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.chaychan.viewlib.NumberRunningTextView;
import com.ruffian.library.widget.REditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFragment extends BaseFragment {
    static final String TAG = "ExchangeFragment";

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_points)
    NumberRunningTextView tvPoints;
    @BindView(R.id.tv_points_youzan)
    NumberRunningTextView tvPointsYouzan;
    @BindView(R.id.ly_bind)
    LinearLayout lyBind;
    @BindView(R.id.ly_exchange)
    LinearLayout lyExchange;

    @BindView(R.id.btn_bind)
    TextView btnBind;
    @BindView(R.id.btn_exchange)
    TextView btnExchange;
    @BindView(R.id.ed_points)
    REditText edPoints;
    @BindView(R.id.ed_mobile)
    REditText edMobile;
    @BindView(R.id.ly_check)
    LinearLayout lyCheck;

    /**
     * Last profile whose response was ok; set in loadProfile.
     */
    private UserProfile profile;
    private ICustomer mCustomer;
    private IGlobalInfo mGlobalInfoService;

    private GoodListAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Goods shown in the horizontal strip, shared with the adapter by reference.
     */
    List<GoodsInfo.GoodsInfoItem> listData;


    public static ExchangeFragment newInstance() {
        return new ExchangeFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    @Override
    protected void onCreateView(View v) {
        super.onCreateView(v);

        mCustomer = WebapiProvider.getService(ICustomer.class);
        mGlobalInfoService = WebapiProvider.getService(IGlobalInfo.class);



        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Goods scroll sideways in a single row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);

        listData = new ArrayList<>();
        mAdapter = new GoodListAdapter(listData, getContext());

        // Each goods item carries its own app id, path and type, which are passed straight to the
        // mini program launcher.
        mAdapter.setOnItemClickListener((position, item) -> {
            ShareHelper.goOpenMiniProgress(getContext(), item.getApp_id(), item.getApp_path(), item.getApp_type());
        });

        mRecyclerView.setAdapter(mAdapter);


        // Only pull-to-refresh is used; the goods list is not paged here.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        loadData();


    }

    /**
     * Applies theme colors to the two action buttons and the point counters. Corner radii come in
     * x/y pairs for top-left, top-right, bottom-right and bottom-left, so only the right-hand
     * corners are rounded; at density 2.0 the radius is 18 × 2 = 36 px.
     */
    private void initView() {

        GradientDrawable gd = new GradientDrawable();
        float density = WindowHelper.getWinDensity(getContext());
        float radius = 18 * density;

        float[] f = new float[] {0, 0, radius, radius, radius, radius, 0, 0};

        gd.setCornerRadii(f);
        // One drawable is shared by both buttons, so they get the same shape and color.
        gd.setColor(SessionManager.getInstance().getThemeColor());
        btnBind.setBackground(gd);
        btnExchange.setBackground(gd);

        tvPoints.setTextColor(SessionManager.getInstance().getThemeBarColor());
        tvPointsYouzan.setTextColor(SessionManager.getInstance().getThemeBarColor());
    }


    /**
     * Runs when the page visibility changes; the theme and dialog are applied only when visible,
     * and the context check skips calls made before the fragment is attached.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && getContext() != null) {
            initView();
            shouldShowInfoDialog();
         }
    }

    /**
     * Shows the help prompt until it has been read; the read flag is stored here only from the
     * confirm callback, and elsewhere from the question icon.
     */
    private void shouldShowInfoDialog() {
        if (SessionManager.getInstance().getReadExchangeInfo())
            return;

        ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), "积分当前用？", "为了更好了解这个模块的使用方法，请您花1分钟时间看看具体怎么操作", "去查看");
        dialog.setOnClickSureListener(new ElbevikAlertDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                SessionManager.getInstance().setReadExchangeInfo(true);
                // The help page address carries the main and bar theme colors as query parameters.
                String url = "https://h5.app-host.example/h5/ins_mp.html?color_main=" + SessionManager.getInstance().getColorMain()
                        + "&color_bar=" + SessionManager.getInstance().getColorBar();
                AppRouteHelper.routeToWeb(getContext(), url, "积分转换说明");
            }
        });

        dialog.show();
    }

    /**
     * Clears the goods and resets both counters to 0 before reloading, so a skipped or failed
     * profile load leaves zeros rather than old values.
     */
    private void refresh() {
        listData.clear();
        mAdapter.notifyDataSetChanged();
        tvPoints.setContent("0");
        tvPointsYouzan.setContent("0");
        loadData();
    }

    private void loadData() {
        loadProfile();
        loadGoodList();
    }

    /**
     * Fetches the goods in one request; an empty or missing list leaves the strip unchanged, and
     * new items are appended to whatever listData already holds.
     */
    public void loadGoodList() {
        ObservableExtension.create(mGlobalInfoService.getGoodsList(50, 0))
                .subscribe(new ApiObserver<GoodsInfo>(){

                    @Override
                    protected void accept(GoodsInfo rep) {

                        List<GoodsInfo.GoodsInfoItem> itemList = rep.getItemList();
                        if (itemList == null || itemList.size() == 0)
                            return;

                        listData.addAll(itemList);
                        mAdapter.notifyDataSetChanged();


                    }

                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }
                });
    }


    /**
     * Fetches the second balance, called only once a bound mobile number is known; errors are
     * ignored, and a response that is not ok leaves the counter as it was.
     */
    public void loadYouzanPoint() {
        ObservableExtension.create(
        mCustomer.getYouzanPoint(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId())).subscribe(new ApiObserver<YouzanPointInfo>() {
            @Override
            protected void accept(YouzanPointInfo rep) {

                if (rep.isOk()) {
                    tvPointsYouzan.setContent(rep.getPoint());
                }
            }

            @Override
            protected void onError(String message) {
            }
        });
    }

    private void loadProfile() {
        // Without a user id no profile is requested, so the refresh spinner is ended here and the
        // bind and exchange forms keep their current visibility.
        if (SessionManager.getInstance().getUserId() == null) {
            smartRefreshLayout.finishRefresh();
            return;
        }

        ObservableExtension.create(
                mCustomer.profile(
                        SessionManager.getInstance().getUserId(),
                        SessionManager.getInstance().getSessionId())).subscribe(new ApiObserver<UserProfile>() {
            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
                smartRefreshLayout.finishRefresh(false);
            }

            @Override
            protected void accept(UserProfile rep) {
                // The refresh is marked successful as soon as a response arrives, even if it is
                // not ok.
                smartRefreshLayout.finishRefresh(true);
                if (rep.isOk()) {
                    profile = rep;

                    tvPoints.setContent(String.valueOf(rep.getPointTotalvalue()));

                    // A null mobile number means nothing is bound yet, so the bind form is shown;
                    // otherwise the exchange form appears and the second balance is fetched.
                    if (rep.getYouzan_mobile_no() == null) {
                        lyBind.setVisibility(View.VISIBLE);
                        lyExchange.setVisibility(View.GONE);
                    } else {
                        lyBind.setVisibility(View.GONE);
                        lyExchange.setVisibility(View.VISIBLE);

                        loadYouzanPoint();
                    }
                }
            }
        });
    }

    /**
     * Sends the typed mobile number unchanged to update the user info. The button is disabled
     * while the request is in flight and re-enabled on both outcomes; success shows the server
     * message and runs refresh, so the new profile decides which form is shown.
     */
    @OnClick(R.id.btn_bind)
    public void BindYouzan() {

        // Users who are not logged in are sent to the login screen instead.
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        btnBind.setEnabled(false);

        String mobie = edMobile.getText().toString();
        ObservableExtension.create(
                mCustomer.updateUserInfo(
                        SessionManager.getInstance().getUserId(),
                        SessionManager.getInstance().getSessionId(),
                        mobie))
                .subscribe(new ApiObserver<ResponseBase>(){

                    @Override
                    protected void onError(String message) {
                        btnBind.setEnabled(true);

                        Toast.makeText(getContext(),  message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ResponseBase rep) {
                        btnBind.setEnabled(true);
                        AppDialogHelper.success(getContext(), rep.getMessage());
                        refresh();
                    }
                });
    }

    /**
     * Sends the typed points text as entered; on success the field is cleared, the server message
     * is shown and the profile and goods are loaded again through loadData.
     */
    @OnClick(R.id.btn_exchange)
    public void exchangeYouzanPoint() {

        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        String points = edPoints.getText().toString();
        // Disabled until the response arrives, which stops repeat submissions of the same amount.
        btnExchange.setEnabled(false);
        ObservableExtension.create(
                mCustomer.exchangeYouzanPoint(
                        SessionManager.getInstance().getUserId(),
                        SessionManager.getInstance().getSessionId(),
                        points))
                .subscribe(new ApiObserver<ResponseBase>(){

                    @Override
                    protected void onError(String message) {
                        btnExchange.setEnabled(true);

                        Toast.makeText(getContext(),  message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ResponseBase rep) {
                        btnExchange.setEnabled(true);
                        edPoints.setText("");
                        Toast.makeText(getContext(), rep.getMessage(), Toast.LENGTH_SHORT).show();
                        loadData();
                    }
                });
    }

    @OnClick({R.id.ly_points_youzan, R.id.ly_points, R.id.iv_question})
    public void onClickView(View v) {

        switch (v.getId()) {

            case R.id.ly_points:
                if (SessionManager.getInstance().getUser() == null) {
                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                    return;
                }

                Intent i = new Intent();
                // Passes the currently displayed total text to the points screen rather than
                // fetching it again.
                i.putExtra("total_points", tvPoints.getText());
                AppRouteHelper.routeTo(getContext(), PointsActivity.class, i);

                break;
            case R.id.ly_points_youzan:

                if (SessionManager.getInstance().getUser() == null) {
                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                    return;
                }
                // Opens the dashboard page of a mini program using the app's configured mini
                // program type.
                ShareHelper.goOpenMiniProgress(getContext(),"YOUR_MINI_PROGRAM_ID", "pages/usercenter/dashboard/index", AppConstant.MiNI_PROGRAM_TYPE);

                break;
            case R.id.iv_question:
                // Opening the help from the question icon also counts as having read it, so the
                // automatic dialog stops showing.
                if (!SessionManager.getInstance().getReadExchangeInfo()) {
                    SessionManager.getInstance().setReadExchangeInfo(true);
                }
                // Here the color parameters come from getColorQuery, appended to the same page
                // address the dialog uses.
                String url = "https://h5.app-host.example/h5/ins_mp.html" + SessionManager.getInstance().getColorQuery();
                AppRouteHelper.routeToWeb(getContext(), url, "积分转换说明");
                break;

        }

    }

}
