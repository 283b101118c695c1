/*
 * Shows three membership cards, each with a value label and a button, filled from the user's
 * profile fetched once when the view is created. The service is looked up before loadData runs,
 * and the request passes the user and session ids from SessionManager. Tapping a card's container
 * opens ProductActivity with a product_type extra of 1, 2 or 3, one value per card.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ProductActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.base.UserProfile;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

/**
 * 我的VIP卡片的Fragment
 */
public class VipCardFragment extends BaseFragment {

    @BindView(R.id.img_baoji)
    RoundedImageView imgBaoji;
    @BindView(R.id.tv_time_baoji)
    TextView tvBaojiTime;
    @BindView(R.id.cy_baoji)
    ConstraintLayout cyBaoji;
    @BindView(R.id.btn_baoji)
    RTextView btnBaoji;
    @BindView(R.id.img_hifi)
    RoundedImageView imgHifi;
    @BindView(R.id.tv_hifi_time)
    TextView tvHifiTime;
    @BindView(R.id.cy_hifi)
    ConstraintLayout cyHifi;
    @BindView(R.id.btn_hifi)
    RTextView btnHifi;
    @BindView(R.id.img_cache)
    RoundedImageView imgCache;
    @BindView(R.id.tv_cache_count)
    TextView tvCacheCount;
    @BindView(R.id.cy_cache)
    ConstraintLayout cyCache;
    @BindView(R.id.btn_cache)
    RTextView btnCache;

    /**
     * Set in onCreateView before loadData uses it; loadData would fail on a null service if called
     * earlier.
     */
    private ICustomer mCustomer;

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mCustomer = WebapiProvider.getService(ICustomer.class);
        loadData();
    }

    private void loadData() {
        // The profile call is wrapped by ObservableExtension.create; a result arrives in accept
        // and a failure in onError.
        ObservableExtension.create(
                mCustomer.profile(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId())
        ).subscribe(new ApiObserver<UserProfile>() {
            @Override
            protected void accept(UserProfile profile) {
                long baojiDays = profile.getVipRemaindays();
                long hifiDays = profile.getHifiVipRemaindays();
                // cacheDays holds the remaining download count, not a number of days, and is shown
                // with a unit suffix, for example 12 becomes "12首".
                long cacheDays = profile.getLeftDownloadCount();

                //设置显示值
                tvBaojiTime.setText(baojiDays == 99999 ? "有效期：永久" : ("有效期：" + baojiDays));
                // Zero or any negative value shows the not-opened label; for example 30 shows the
                // validity prefix followed by 30.
                tvHifiTime.setText(hifiDays > 0 ? ("有效期：" + hifiDays) : "未开通");
                tvCacheCount.setText(cacheDays + "首");

                //设置按钮状态
                String baojiBtnStr = baojiDays == 99999 ? "已开通"
                        : (baojiDays > 0 ? "续费" : "开通");
                // The first button has three cases: exactly 99999 gives the already-opened text,
                // any other positive value gives renew, and zero or below gives open.
                btnBaoji.setText(baojiBtnStr);
                String hifiBtnStr = hifiDays > 0 ? "续费" : "开通";
                btnHifi.setText(hifiBtnStr);
                // The cache button follows the same rule as hifi: any count above zero shows
                // renew, otherwise open.
                String cacheBtnStr = cacheDays > 0 ? "续费" : "开通";
                btnCache.setText(cacheBtnStr);
            }

            // On failure nothing is changed, so the labels and buttons keep the text the layout
            // gave them.
            @Override
            protected void onError(String message) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound in VipCardFragment_ViewBinding, or binding
        // throws.
        return R.layout.fragment_vip_card;
    }

    public static VipCardFragment newInstance() {
        return new VipCardFragment();
    }

    @OnClick({R.id.cy_baoji, R.id.cy_hifi, R.id.cy_cache})
    public void onClick(View view) {
        // Only the extra differs between branches; for example tapping cy_hifi sends product_type
        // 2, and an id not listed here routes nowhere.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.cy_baoji:
                intent.putExtra("product_type", 1);
                AppRouteHelper.routeTo(getContext(), ProductActivity.class, intent);
                break;
            case R.id.cy_hifi:
                intent.putExtra("product_type", 2);
                AppRouteHelper.routeTo(getContext(), ProductActivity.class, intent);
                break;
            case R.id.cy_cache:
                intent.putExtra("product_type", 3);
                AppRouteHelper.routeTo(getContext(), ProductActivity.class, intent);
                break;
        }
    }
}
