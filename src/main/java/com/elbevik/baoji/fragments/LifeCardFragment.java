/*
 * Membership card page. Pulling to refresh only shows the spinner for about a second. The
 * introduction row opens a web route, and each of the three card tiles opens a mini program at a
 * path chosen by the tapped view's id.
 */
package com.elbevik.baoji.fragments;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.WebapiProvider;

public class LifeCardFragment extends BaseFragment {

    private ICustomer mCustomer;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public static LifeCardFragment newInstance() {
        return new LifeCardFragment();
    }

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);

        mCustomer = WebapiProvider.getService(ICustomer.class);
        // All four colours are the same, so the spinner shows one colour throughout its cycle.
        int[] colors = new int[] {Color.parseColor("#d6b26f"),Color.parseColor("#d6b26f"),Color.parseColor("#d6b26f"),Color.parseColor("#d6b26f")};
        swipeRefreshLayout.setColorSchemeColors(colors);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The handler posts to the thread that creates it, and it stops the spinner after
                // 1000 ms without loading anything.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    @OnClick(R.id.ly_introduction)
    public void onCLickView(){
        AppRouteHelper.routeToWeb(getContext(), "#/insong/article?id=473", "");
    }

    @OnClick({R.id.cy_bronze, R.id.cy_silver, R.id.cy_gold})
    public void onClickCard(View view) {
        // This path remains in use when the clicked view's id matches none of the cases below.
        String path = "pages/usercenter/dashboard/index";
        // The mini program type comes from AppConstant and is passed through unchanged.
        Number num = AppConstant.MiNI_PROGRAM_TYPE;
        switch (view.getId()) {
            case R.id.cy_bronze:
                path = "pages/membercard/detail/index?alias=Y2orlj8g9qhmns&kdt_id=19300520";
                break;
            case R.id.cy_silver:
                path = "pages/membercard/detail/index?alias=Y26vczaoq2jnyg&kdt_id=19300520";
                break;
            case R.id.cy_gold:
                path = "pages/membercard/detail/index?alias=Y2oe0w01ogaleg&kdt_id=19300520";
                break;
        }
        // Passes the fixed original-id string, the chosen path and the type to ShareHelper.
        ShareHelper.goOpenMiniProgress(getContext(), "MINI_PROGRAM_ORIGINAL_ID", path, num);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_card;
    }
}
