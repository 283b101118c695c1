/*
 * Shows coupon categories as tabs over a ViewPager, with one TabJdCouponFragment page per category
 * title fetched from the node API. onCreateView gets the API service, registers for theme events,
 * colours the search icon and tab text, and requests the titles. When the titles arrive,
 * initFragments adds the tabs and pages and links the pager and the tabs in both directions. A
 * theme change reapplies the colours. The search icon opens the coupon search screen.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.JdCouponSearchActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.event.ThemeChangeEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ColorUtils;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.JdCouponTitleInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JdCouponFragment extends BaseFragment {

    private static final String TAG = "ShaoFragment";

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;

    @BindView(R.id.fy_search)
    FrameLayout fySearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Node API service, obtained in onCreateView before loadData uses it.
     */
    private INodeApi mNodeApi;

    /**
     * Pages in tab order; initFragments appends one per title in the same loop that adds the tab,
     * so list index and tab index match.
     */
    private List<Fragment> list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jd_coupon;
    }

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);
        // 网络请求API
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        list = new ArrayList<>();

        // EventBus throws when a subscriber registers twice, so registration is skipped if this
        // instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 初始化view
        initView();

        // 加载数据
        this.loadData();
    }

    /**
     * Safe to call again: it only recolours existing views, which is why theme changes rerun it.
     */
    private void initView() {
        //搜索按钮
        ivSearch.setImageDrawable(
                ColorUtils.tintDrawable(getResources().getDrawable(R.drawable.ico_search), SessionManager.getInstance().getThemeBarColor()));
        //TabLayout 选项的文字颜色
        mTabLayout.setTabTextColors(Color.WHITE, SessionManager.getInstance().getThemeColor());
    }

    // 加载
    private void loadData() {
        // title
        ObservableExtension.create(mNodeApi.getJdCouponTitle()).subscribe(new ApiObserver<JdCouponTitleInfo>() {
            @Override
            protected void onError(String s) {
                AppDialogHelper.failed(getContext(), s);
            }

            @Override
            protected void accept(JdCouponTitleInfo result) {
                //tabBar
                List<JdCouponTitleInfo.TitleItem> items = result.getData();
                initFragments(items);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so theme events stop reaching a destroyed fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Delivered on the main thread because initView changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChanged(ThemeChangeEvent event) {
        this.initView();
    }

    /**
     * items may be empty, which yields no tabs. Each call adds another tab
     * and page per title, so it should run once per view.
     */
    private void initFragments(List<JdCouponTitleInfo.TitleItem> items) {
        // every title gets a tab
        for (JdCouponTitleInfo.TitleItem item : items) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(item.getTitle());
            mTabLayout.addTab(tab);
            list.add(TabJdCouponFragment.newInstance(item.getEliteId(), item.getIs_earphone()));
        }
        // The adapter reads the shared list, so page positions follow the order in which titles
        // arrived.
        FragmentPagerAdapter adapterVp = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        };
        // Swiping the pager selects the matching tab, and the tab listener below moves the pager
        // when a tab is tapped.
        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPagerMain.setAdapter(adapterVp);

        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
        mViewPagerMain.setCurrentItem(0);
    }

    public static JdCouponFragment newInstance() {
        // Takes no arguments; the tabs come from the title request rather than from a bundle.
        JdCouponFragment fragment = new JdCouponFragment();


        return fragment;
    }




    @OnClick(R.id.iv_search)
    public void onClick() {
        //搜索
        AppRouteHelper.routeTo(getContext(), JdCouponSearchActivity.class);
    }
}
