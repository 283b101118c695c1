/*
 * Runs the VIP purchase screen: it shows a server-hosted H5 page in a child WebViewFragment, loads
 * the purchasable products and opens a PayDialog when the buy button is tapped. A chosen product
 * is paid through Alipay or WeChat Pay. Alipay results come back through mAlipayHandler, and
 * WeChat results through an EventBus AppPayEvent. Both success paths then run the same steps: mark
 * any coupon in use as used, report the payment to the node API, reload the H5 page and refresh
 * the user's profile and buy-button label. The coupon state (userCouponItem, couponUsing) is
 * shared between the dialog callbacks and these result handlers, so it must be set before a
 * payment starts.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.PayCouponActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.PayDialog;
import com.elbevik.baoji.dialog.PointDialog;
import com.elbevik.baoji.event.AppPayEvent;
import com.elbevik.baoji.event.UseCouponEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.AliPayOrderInfo;
import com.elbevik.webapi.model.ArticleBase;
import com.elbevik.webapi.model.ArticleInfo;
import com.elbevik.webapi.model.ProductInfo;
import com.elbevik.webapi.model.UserCouponInfo;
import com.elbevik.webapi.model.WechatPayOrderInfo;
import com.elbevik.webapi.model.addPointResponse;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipFragment extends BaseFragment {
    private ICustomer mCustomer;
    private IGlobalInfo mGlobalInfo;
    private INodeApi mNodeApi;
    /**
     * Holds the same items as listBaoji; the dialog shows listBaoji, but click positions are
     * resolved against this list, so both must be filled together to stay index-aligned.
     */
    private List<ProductInfo.ProductItem> listData;
    private List<ProductInfo.ProductItem> listBaoji;
    private List<ProductInfo.ProductItem> listHifi;
    private List<ProductInfo.ProductItem> listSvip;
    private List<ProductInfo.ProductItem> listCache;
    private PayDialog mPayDialog;
    @BindView(R.id.layout_main)
    LinearLayout mLyMain;
    /**
     * Coupon currently applied in the pay dialog, taken either from the fragment arguments or from
     * PayCouponActivity; it is cleared once the server confirms it as used.
     */
    private UserCouponInfo.UserCouponItem userCouponItem;
    /**
     * Receives the Alipay result map from the background pay thread; because it is created in
     * onCreateView, it handles messages on the thread that created the view.
     */
    private Handler mAlipayHandler;
    /**
     * True only while the order in flight is for the coupon's product, so a successful payment
     * knows whether to consume the coupon.
     */
    private boolean couponUsing;
    /**
     * Price of the item chosen in the dialog, recorded at click time before the pay request is
     * sent.
     */
    private int orderPrice;
    @BindView(R.id.btn_buy)
    ElbevikThemeButton btnBuy;
    /**
     * Counts how many times the preset coupon from the arguments has opened the dialog; it only
     * increments when a coupon is present, so the automatic opening happens once.
     */
    private int loadedCount;

    @Override
    protected void onCreateView(View view) {
        // Services and lists must exist before loadData, because its async callbacks write into
        // listData and listBaoji.
        super.onCreateView(view);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        mCustomer = WebapiProvider.getService(ICustomer.class);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        listData = new ArrayList<>();
        listBaoji = new ArrayList<>();

        // Registration is paired with the unregister in onDestroy, so WeChat pay events are only
        // received while the fragment exists.
        EventBus.getDefault().register(this);

        mAlipayHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                String status = result.get("resultStatus");
                // Only a resultStatus of 9000 runs the success path; any other status shows the
                // memo returned by the Alipay SDK.
                if (status.equals("9000")) {
                    // The coupon is consumed only if this payment was actually for the coupon
                    // product, not merely because a coupon was selected.
                    if (userCouponItem != null && couponUsing) {
                        setCouponUsed();
                    }
                    setPayInfo();
                    updateUserProfile();
                } else {
                    AppDialogHelper.failed(getActivity(), "支付失败：" + result.get("memo"));
                }
            }
        };

        loadData();
    }

    /**
     * Delivered on the main thread after the WeChat SDK reports back; a null error code is treated
     * as a successful payment and runs the same steps as the Alipay success branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appWechatPayEvent(AppPayEvent event) {
        if (event.getPayErrorCode() == null) {
            if (userCouponItem != null && couponUsing) {
                setCouponUsed();
            }
            setPayInfo();
            updateUserProfile();
        }
    }

    /**
     * Tells the node API that this user has paid; the H5 page is reloaded only after the server
     * accepts, so the page reflects the new state, and failures are ignored silently.
     */
    private void setPayInfo() {
        ObservableExtension.create(mNodeApi.setPayInfo(SessionManager.getInstance().getUserId()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void accept(NodeResponseBase response) {
                        loadH5();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                    }
                });
    }

    /**
     * Marks the coupon used on the server. On success it clears the local coupon state, broadcasts
     * UseCouponEvent(true) and removes the coupon from the dialog, so a second payment cannot
     * reuse it.
     */
    private void setCouponUsed() {
        ObservableExtension.create(mNodeApi.useCoupon(userCouponItem.getUcoupon_id()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void accept(NodeResponseBase response) {
                        couponUsing = false;
                        userCouponItem = null;
                        EventBus.getDefault().post(new UseCouponEvent(true));
                        if (mPayDialog != null) {
                            mPayDialog.clearCoupon();
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {

                    }
                });
    }

    private void addVipPoints() {
        if (orderPrice == 0) {
            return;
        }
        ObservableExtension.create(mCustomer.addPoints(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(), 3, "开通VIP送积分（VIP）", orderPrice))
                .subscribe(new ApiObserver<addPointResponse>() {
                    @Override
                    protected void onError(String errorMessage) {
                        AppDialogHelper.failed(getContext(), errorMessage);
                    }

                    @Override
                    protected void accept(addPointResponse bean) {
                        if (bean.isOk()) {
                            PointDialog dialog = new PointDialog(getContext(), "支付成功，开通VIP。\n送" + orderPrice + "积分",
                                    "领取");
                            dialog.setOnClickSureListener(new PointDialog.OnClickSureListener() {
                                @Override
                                public void success(Dialog dialog) {

                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * Runs once at view creation: product type 1 fills the product lists, and the H5 page is shown
     * at the same time.
     */
    private void loadData() {
        loadProductData(1);
        loadH5();
    }

    /**
     * Rebuilds the H5 view. Existing views are removed first so that repeated calls, such as after
     * each payment, do not stack pages in layout_main.
     */
    private void loadH5() {
        mLyMain.removeAllViews();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The URL carries the session's colour query and the user id, so the page is rendered for
        // the current user.
        transaction.add(R.id.layout_main, WebViewFragment.newInstance(
                "https://www.app.example/h5/vip" + SessionManager.getInstance().getColorQuery()
                        + "&uid=" + SessionManager.getInstance().getUserId()), "");
        transaction.commit();
    }

    /**
     * Factory for tab use: it stores only the tab index, so no coupon is preloaded.
     */
    public static VipFragment newInstance(int position) {
        VipFragment fragment = new VipFragment();
        Bundle args = new Bundle();
        args.putInt("tab_index", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory that preloads a coupon; loadProductData reads it under "userCoupon" and opens the
     * pay dialog with it after the products arrive.
     */
    public static VipFragment newInstance(Serializable serializable) {
        VipFragment fragment = new VipFragment();
        Bundle args = new Bundle();
        args.putSerializable("userCoupon", serializable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The only bound click is the buy button, which opens the product dialog.
     */
    @SuppressWarnings("unused")
    @OnClick({R.id.btn_buy})
    public void onClickBtn(View v) {
        switch (v.getId()) {
            case R.id.btn_buy:
                showProductGrid();
                break;
        }
    }

    /**
     * Requests a signed Alipay order string from the server for the item, then runs PayTask.payV2
     * on a new thread, because that call blocks until the user finishes paying.
     */
    @SuppressWarnings("unused")
    private void doAliPay(final ProductInfo.ProductItem item) {
        ObservableExtension.create(mCustomer.payZfb(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(), item.getProduct_type(),
                item.getProduct_id(), null, 0.0, 100))
                .subscribe(new ApiObserver<AliPayOrderInfo>() {
                    @Override
                    protected void onError(String errorMessage) {
                        Toast.makeText(getContext(), "error:" + errorMessage, Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    protected void accept(AliPayOrderInfo bean) {
                        if (bean.isOk()) {
                            try {
                                final String orderInfo = bean.getOrder();
                                // The runnable wraps the result map in a Message, and
                                // mAlipayHandler processes it on the handler's thread.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(getActivity());
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        mAlipayHandler.sendMessage(msg);
                                    }
                                };
                                // The dialog is dismissed before the pay UI opens, so it is no
                                // longer shown behind the Alipay screen.
                                hideProductGrid();
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } catch (Exception e) {
                                AppDialogHelper.failed(getContext(), "创建支付宝订单失败");
                            }
                        } else {
                            Toast.makeText(getContext(), bean.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Gets a prepared WeChat order from the server, copies its fields into a PayReq and sends it
     * through the WeChat SDK; the outcome arrives later as an AppPayEvent. Error prefixes "1:" and
     * "2:" separate a failed request from a server refusal.
     */
    @SuppressWarnings("unused")
    private void doWechatPay(final ProductInfo.ProductItem item) {
        ObservableExtension.create(mCustomer.payWechat(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(), item.getProduct_type(),
                item.getProduct_id(), null, 0.0, 100))
                .subscribe(new ApiObserver<WechatPayOrderInfo>() {
                    @Override
                    protected void onError(String errorMessage) {
                        AppDialogHelper.failed(getContext(), "1: " + errorMessage);
                    }

                    @Override
                    protected void accept(WechatPayOrderInfo bean) {
                        if (bean.isOk()) {
                            hideProductGrid();
                            try {

                                IWXAPI wxapi =
                                        WXAPIFactory.createWXAPI(getContext(),
                                                null);
                                // Each PayReq field is taken unchanged from the server order,
                                // which also supplies the sign, so nothing is computed locally.
                                PayReq req = new PayReq();
                                WechatPayOrderInfo.OrderInfo order = bean.getWechatOrder();
                                req.appId = order.getApp_id();
                                req.partnerId = order.getPartnerid();
                                req.prepayId = order.getPrepayid();
                                req.packageValue = order.getPackageValue();
                                req.nonceStr = order.getNoncestr();
                                req.timeStamp = order.getTimestamp();
                                req.sign = order.getSign();
                                wxapi.sendReq(req);
                            } catch (Exception e) {
                                AppDialogHelper.failed(getContext(), "创建微信订单失败");
                            }
                        } else {
                            AppDialogHelper.failed(getContext(), "2:" + bean.getMessage());
                        }
                    }
                });

    }

    /**
     * Builds the dialog lazily on first use. Later calls only show it again, so the listener and
     * the SVIP tips request are set up once.
     */
    public void showProductGrid() {
        if (mPayDialog == null) {
            mPayDialog = new PayDialog(getContext(), listBaoji);
            mPayDialog.setBtnClickListener(new PayDialog.BtnClickListener() {
                @Override
                public void onWechatClick(int position, int couponPosition) {
                    // Buys the coupon's own product only when the clicked row is the coupon row
                    // and a coupon exists. For example, position 2 with couponPosition 2 and a
                    // coupon pays for the coupon product; otherwise listData[2] is paid at full
                    // price.
                    if (couponPosition == position && userCouponItem != null) {
                        UserCouponInfo.ProductItem item = userCouponItem.getCoupon().getProduct();
                        orderPrice = item.getPrice();
                        couponUsing = true;
                        doWechatPay(item);
                    } else {
                        ProductInfo.ProductItem item = listData.get(position);
                        orderPrice = item.getPrice();
                        couponUsing = false;
                        doWechatPay(item);
                    }
                }

                @Override
                public void onAliPayClick(int position, int couponPosition) {
                    if (couponPosition == position && userCouponItem != null) {
                        UserCouponInfo.ProductItem item = userCouponItem.getCoupon().getProduct();
                        orderPrice = item.getPrice();
                        couponUsing = true;
                        doAliPay(item);
                    } else {
                        ProductInfo.ProductItem item = listData.get(position);
                        orderPrice = item.getPrice();
                        couponUsing = false;
                        doAliPay(item);
                    }
                }

                // Request code 14 ties this launch to the check in onActivityResult.
                @Override
                public void onCouponRowClick() {
                    Intent intent = new Intent(getContext(), PayCouponActivity.class);
                    intent.putExtra("from", 14);
                    startActivityForResult(intent, 14);
                }

                @Override
                public void onAddressRowClick() {

                }
            });
            // Fetched once per dialog; the result is applied only if the dialog still exists.
            shouldShowSvipTips();
        }
        mPayDialog.show();
    }

    public void hideProductGrid() {
        if (mPayDialog != null) {
            mPayDialog.dismiss();
        }
    }

    private void shouldShowSvipTips() {
        ObservableExtension
                .create(mGlobalInfo.getShaoDetail(SessionManager.getInstance().getUserId(), 7))
                .subscribe(new ApiObserver<ArticleBase>() {
                    @Override
                    protected void accept(ArticleBase base) {
                        // Fetches detail 7 from getShaoDetail and passes its video_url to the
                        // dialog as the SVIP tip.
                        ArticleInfo.ArticleItem articleItem = base.getData();
                        if (mPayDialog != null) {
                            mPayDialog.setSvipTips(articleItem.getVideo_url());
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        super.onError(errorMessage);
                    }
                });
    }

    /**
     * Reloads the profile after a payment. It stores the profile in AppConfigSettings and sets the
     * VIP flag when remaining days are above zero, and it does nothing when no user is logged in.
     */
    private void updateUserProfile() {
        UserInfoBase user = SessionManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        ObservableExtension.create(mCustomer.profile(user.getCustomer_id(), user.getSession_id()))
                .subscribe(new ApiObserver<UserProfile>() {
                    @Override
                    protected void accept(UserProfile bean) {
                        AppConfigSettings.getInstance().setUserProfile(bean);
                        SessionManager.getInstance().setIsVip(bean.getVipRemaindays() > 0);
                        // The button label is refreshed from the newly stored profile.
                        setBuyBtnStatus();
                    }
                });
    }

    /**
     * Loads products of the given type, and only type 1 fills the lists. The buy button becomes
     * visible only when the server returns a non-null item list.
     */
    public void loadProductData(final int product_type) {
        ObservableExtension
                .create(mGlobalInfo.getProductList(product_type, 100))
                .subscribe(new ApiObserver<ProductInfo>() {
                    @Override
                    protected void onError(String errorMessage) {
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ProductInfo info) {
                        if (info.getItemList() == null) {
                            return;
                        }
                        btnBuy.setVisibility(View.VISIBLE);
                        setBuyBtnStatus();
                        switch (product_type) {
                            case 1:
                                // Both lists receive the same items in the same order, which keeps
                                // dialog positions valid for listData.
                                listBaoji.addAll(info.getItemList());
                                listData.addAll(info.getItemList());
                                // The argument coupon is applied only after the products are
                                // loaded, so the dialog it opens already has its rows.
                                if (getArguments() != null && loadedCount == 0) {
                                    userCouponItem = (UserCouponInfo.UserCouponItem) getArguments()
                                            .getSerializable("userCoupon");
                                    if (userCouponItem != null) {
                                        showProductGrid();
                                        mPayDialog.setCoupon(userCouponItem);
                                        loadedCount++;
                                    }
                                }
                                break;
                            case 10:
                                break;
                        }
                    }
                });

    }

    /**
     * Sets the label from the stored profile. The checks run in order and later matches override
     * earlier ones. For example, 100000 remaining days first sets "upgrade" at the second check,
     * then is overridden to "already permanent VIP" and the button is disabled.
     */
    private void setBuyBtnStatus() {
        if (SessionManager.getInstance().getUser() == null) {
            return;
        }
        UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();
        // A trial account with exactly one remaining day is shown the "open membership" label.
        if (userProfile.getIs_exprience() == 1 && userProfile.getVipRemaindays() == 1) {
            btnBuy.setText("开通会员");
        }
        if (userProfile.getVipRemaindays() > 1) {
            btnBuy.setText("升级会员");
        }
        if (userProfile.getVipRemaindays() >= 99999) {
            btnBuy.setText("已是永久VIP");
            btnBuy.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here rather than in onDestroyView, which matches the registration lifetime
        // of this fragment instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a coupon picked in PayCouponActivity. The dialog already exists at this
        // point, because the coupon row that starts the activity belongs to it.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            userCouponItem =
                    (UserCouponInfo.UserCouponItem) data.getSerializableExtra("userCoupon");
            mPayDialog.setCoupon(userCouponItem);
        }
    }
}
