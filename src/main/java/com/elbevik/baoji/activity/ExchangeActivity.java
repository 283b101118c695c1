/*
 * Shows the user's point total above a coupon list fragment and links to a points-detail screen
 * and a points-instruction web page. onCreate inflates the layout and obtains the customer API. It
 * adds the fragment only on first creation, then requests the profile and colors three labels from
 * the session theme. The profile reply fills tvPoints later, asynchronously. onClick handles the
 * back button and the two link labels.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.BaojiCouponFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.base.UserProfile;

public class ExchangeActivity extends BaseMediaActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_instruction)
    TextView tvInstruction;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    /**
     * Obtained in onCreate before loadProfile runs, because loadProfile uses it right away.
     */
    private ICustomer mCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);

        mCustomer = WebapiProvider.getService(ICustomer.class);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy into layout_main.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.layout_main, BaojiCouponFragment.newInstance(), "");
            transaction.commit();
        }

        this.loadProfile();
        this.initView();
    }

    private void initView() {
        // The colors are read once in onCreate, so the labels reflect the session theme at that
        // moment.
        tvDetail.setTextColor(SessionManager.getInstance().getThemeColor());
        tvInstruction.setTextColor(SessionManager.getInstance().getThemeColor());
        tvPoints.setTextColor(SessionManager.getInstance().getThemeBarColor());
    }

    private void loadProfile() {
        // The request is keyed by the stored user id and session id, and the reply comes back
        // through the ApiObserver callbacks.
        ObservableExtension.create(mCustomer.profile(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId()))
                .subscribe(new ApiObserver<UserProfile>() {
                    @Override
                    protected void accept(UserProfile userProfile) {
                        // Only an OK profile updates the label; otherwise the text stays as it was
                        // laid out.
                        if (userProfile.isOk()) {
                            tvPoints.setText(String.valueOf(userProfile.getPointTotalvalue()));
                        }
                    }

                    @Override
                    protected void onError(String error) {
                    }
                });
    }

    @OnClick({R.id.btn_nav_back, R.id.tv_instruction, R.id.tv_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.tv_detail:
                AppRouteHelper.routeTo(getContext(), PointsActivity.class);
                break;
            case R.id.tv_instruction:
                // The session's color query is appended to the page address.
                String url = "https://node_h5.points.example/h5/ins_point.html" + SessionManager.getInstance().getColorQuery();
                // This is the last case, so it falls out of the switch without a break.
                AppRouteHelper.routeToWeb(getContext(), url, "积分说明");
        }
    }
}
