/*
 * Redeems a code typed by the user, then asks a second service whether the redemption unlocked a
 * coupon and, if it did, offers to open the coupon payment screen. useActivityCode disables the
 * button, checks the input and the login, and calls the customer API. Its success path calls
 * shouldGetExchangedCoupon, which uses the node API. Both services are created in onCreate, so
 * they exist before any click can arrive.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ChannelCouponInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.ruffian.library.widget.REditText;

public class ExchangeCodeActivity extends BaseMediaActivity {
    @BindView(R.id.ed_code)
    REditText edCode;
    @BindView(R.id.btn_use)
    ElbevikThemeButton btnUse;

    /**
     * Node service, used only for the follow-up coupon check.
     */
    private INodeApi mNodeApi;
    private ICustomer mCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_code);

        this.mNodeApi = NodeapiProvider.getService(INodeApi.class);
        mCustomer = WebapiProvider.getService(ICustomer.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick(R.id.btn_use)
    public void useActivityCode() {
        // Disabled to block repeat submissions while the request runs; every exit below turns it
        // back on: empty input, no user, API error, or success.
        this.btnUse.setEnabled(false);

        String code = this.edCode.getText().toString();
        // Whitespace-only input counts as empty, but the untrimmed text is what gets sent, so "
        // AB12 " goes out with its spaces.
        if (code.trim().isEmpty()) {
            AppDialogHelper.failed(this.getContext(), "兑换码不能为空");
            this.btnUse.setEnabled(true);
            return;
        }


        // Without a logged-in user, opens the login screen instead of calling the API.
        if (SessionManager.getInstance().getUser() == null) {
            this.btnUse.setEnabled(true);
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        // The redemption is keyed by the stored user id and session id.
        ObservableExtension.create(this.mCustomer.useActivityCode(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId(), code))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String error) {
                        // Re-enables the button so the user can retry, and shows the server's
                        // error text.
                        ExchangeCodeActivity.this.btnUse.setEnabled(true);
                        AppDialogHelper.failed(ExchangeCodeActivity.this.getContext(), error);
                    }

                    @Override
                    protected void accept(ResponseBase responseBase) {
                        ExchangeCodeActivity.this.btnUse.setEnabled(true);
                        AppDialogHelper.success(ExchangeCodeActivity.this.getContext(), responseBase.getMessage());

                        // The coupon check runs only after a successful redemption.
                        shouldGetExchangedCoupon();
                    }
                });
    }

    /**
     * This query sends only the user id, with no session id.
     */
    private void shouldGetExchangedCoupon() {
        ObservableExtension.create(this.mNodeApi.getCouponAfterExchanged(SessionManager.getInstance().getUserId()))
                .subscribe(new ApiObserver<ChannelCouponInfo>() {

                    @Override
                    protected void onError(String error) {
                        // Runs the observer's default error handling before showing the failure
                        // dialog.
                        super.onError(error);
                        AppDialogHelper.failed(ExchangeCodeActivity.this.getContext(), error);
                    }

                    @Override
                    protected void accept(ChannelCouponInfo channelCouponInfo) {
                        final ChannelCouponInfo.Info couponInfo = channelCouponInfo.getData();
                        // The dialog appears only when the server sets the show flag; otherwise
                        // the success message above is all the user sees.
                        if (couponInfo.getIs_show()) {
                            ComfirmDialog dialog = new ComfirmDialog(ExchangeCodeActivity.this.getContext(), "成功激活", couponInfo.getMsg(), "去升级", "知道了");
                            dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                                @Override
                                public void success(Dialog dialog) {
                                    // The confirm button opens the coupon payment screen.
                                    AppRouteHelper.routeTo(ExchangeCodeActivity.this.getContext(), PayCouponActivity.class);
                                }

                                @Override
                                public void cancel(Dialog dialog) {
                                    // The cancel button hides the dialog rather than dismissing
                                    // it.
                                    dialog.hide();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

    @OnClick(R.id.btn_nav_back)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
        }
    }
}
