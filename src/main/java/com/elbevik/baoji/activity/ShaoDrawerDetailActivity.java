/*
 * Shows one drawer link item, passed as the serializable "linkItem" intent extra, as a header with
 * image, name and price above a BrandHomeFragment listing its articles. When the extra is absent
 * the header is hidden and no fragment is added. The main button sends a user who is not logged in
 * to LoginActivity; otherwise it opens the item's link, in the JD route when the link contains
 * "jd.com" and in a web page otherwise.
 */
package com.elbevik.baoji.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.BrandHomeFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.model.CateDrawerInfo;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShaoDrawerDetailActivity extends BaseActivity {

    @BindView(R.id.ly_header)
    LinearLayout lyHeader;
    @BindView(R.id.btn_main)
    ElbevikThemeButton btnMain;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_main)
    RoundedImageView ivMain;
    @BindView(R.id.ry_header)
    RelativeLayout ryHeader;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read once in onCreate and may be null; renderUI and the fragment setup both check for that.
     */
    private CateDrawerInfo.LinkItem linkItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_drawer_detail);
        this.linkItem = (CateDrawerInfo.LinkItem) getIntent().getSerializableExtra("linkItem");

        // The fragment is added only on a fresh start with an item, since a restored fragment is
        // already in layout_main.
        if (savedInstanceState == null && linkItem != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.layout_main, BrandHomeFragment.newInstance(null, null, linkItem.getLink_id(), 5), "");
            fragmentTransaction.commit();
        }

        initView();
        renderUI();
    }

    private void initView() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(SessionManager.getInstance().getThemeColor());
        // A 12 dp corner turned into pixels, e.g. density 3.0 gives a 36 px radius, filled with
        // the user's theme color.
        drawable.setCornerRadius(12.0F * WindowHelper.getWinDensity(getContext()));
        btnMain.setBackground(drawable);
    }

    private void renderUI() {
        // Without an item the header is hidden and none of its fields are filled.
        if (linkItem == null) {
            lyHeader.setVisibility(View.GONE);
            return;
        }
        ImageViewHelper.display(ivMain, linkItem.getImg_url());
        tvName.setText(linkItem.getName());
        // The price is shown after a yuan sign, as in "¥ 99".
        tvPrice.setText("¥ " + linkItem.getPrice());
        tvTitle.setText(linkItem.getName() + "文章");
    }

    @OnClick({R.id.btn_nav_back, R.id.btn_main})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.btn_main:
                onBtnMainClick();
                break;
        }
    }

    private void onBtnMainClick() {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        // A plain substring test on the link chooses the JD route over the web route.
        if (linkItem.getLink_url().contains("jd.com")) {
            AppRouteHelper.routeToJD(getContext(), linkItem.getLink_url());
        } else {
            // The web route gets the link with the session's color query appended, along with the
            // item's name, content and image.
            AppRouteHelper.routeToWeb(getContext(), linkItem.getLink_url(), linkItem.getName(),
                    linkItem.getLink_url() + SessionManager.getInstance().getColorQuery(), linkItem.getName(), linkItem.getContent(),
                    linkItem.getImg_url());
        }
    }
}
