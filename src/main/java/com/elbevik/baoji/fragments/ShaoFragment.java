/*
 * Hosts a tabbed pager whose tabs come from the server. onCreateView requests the coupon titles,
 * and on success initFragments adds one tab and one TabJdCouponFragment per title before attaching
 * the pager adapter. Until that response arrives, the tab bar and pager stay empty, and on error
 * only a dialog is shown. Tapping the search frame opens ShaoSearchActivity.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.ShaoSearchActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.TabBarLineUtil;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.JdCouponTitleInfo;

import java.util.ArrayList;
import java.util.List;

public class ShaoFragment extends BaseFragment {

    private static final String TAG = "ShaoFragment";

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;
    @BindView(R.id.fy_search) FrameLayout fySearch;

    private TabShaoFragment tabShaoFragment;

    /**
     * Filled in initFragments and read by the pager adapter. Index i must hold the page for tab i,
     * which holds because both are added in the same loop.
     */
    private List<Fragment> fragments;

    private INodeApi mNodeApi;

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);

        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        fragments = new ArrayList<>();
        loadData();
    }

    private void loadData(){
        ObservableExtension.create(mNodeApi.getJdCouponTitle()).
                subscribe(new ApiObserver<JdCouponTitleInfo>(){
                    @Override
                    protected void accept(JdCouponTitleInfo obj) {
                        // An empty title list leaves no tabs and an adapter whose count is zero.
                        List<JdCouponTitleInfo.TitleItem> titleItems = obj.getData();
                        ShaoFragment.this.initFragments(titleItems);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        AppDialogHelper.failed(getContext(), errorMsg);
                    }
                });
    }

    @Override
    public void onResume(){
        super.onResume();


    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    private void initFragments(List<JdCouponTitleInfo.TitleItem> titleItems) {
        // Tab i and fragments[i] come from the same title item, so each tab's page is built from
        // that item's getEliteId and getIs_earphone values.
        for (JdCouponTitleInfo.TitleItem item : titleItems){
            mTabLayout.addTab(mTabLayout.newTab().setText(item.getTitle()));
            fragments.add(TabJdCouponFragment.newInstance(item.getEliteId(), item.getIs_earphone()));
        }

        // The child fragment manager makes the pages children of this fragment. getItem returns
        // the instances already built in fragments rather than creating new ones.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        };
        // 布局完成后设置指示线
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabBarLineUtil.setIndicator(mTabLayout,30);
            }
        });


        // This listener moves the tab selection as the user swipes. The opposite direction, from
        // tab to page, is wired below.
        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // 使用ViewPager适配mTabLayout与fragment
        mViewPagerMain.setAdapter(mAdapter);
        //绑定ViewPager，使Tab与页面联动
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
        // The pager opens on the first title's page.
        mViewPagerMain.setCurrentItem(0);
    }

    public static ShaoFragment newInstance() {
        return new ShaoFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    /**
     * The click reaches this method through the binding class, which wraps it in a debouncing
     * listener.
     */
    @OnClick(R.id.fy_search)
    public void onClick() {
        AppRouteHelper.routeTo(getContext(), ShaoSearchActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shao;
    }
}
