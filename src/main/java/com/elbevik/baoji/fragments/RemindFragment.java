/*
 * Builds a two-tab screen whose pages are a FriendsFragment and a ShaoMessageFragment created with
 * 0. onCreateView creates the page list and three web service handles, then initFragments adds the
 * tabs, wraps the list in a pager adapter, and links tabs and pager in both directions. Tabs and
 * pages are added in the same order, so tab n shows list entry n. The lifecycle overrides call
 * through to the base class and log.
 */
package com.elbevik.baoji.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.TabBarLineUtil;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.WebapiProvider;

import java.util.ArrayList;
import java.util.List;

public class RemindFragment extends BaseFragment {

    private static final String TAG = "RemindFragment";

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;
    /**
     * Created in onCreateView just before initFragments, which fills it; the adapter then reads it
     * by position.
     */
    private List<Fragment> fragments;

    // 客户服务
    private ICustomer mCustomerService;
    // HIFI音频接口
    private IHifiMusic mHifiMusic;
    // 全局信息接口
    private IGlobalInfo mGlobalInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_tabs;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        // Must run before initFragments, which adds the pages to this list.
        fragments = new ArrayList<>();
        mCustomerService = WebapiProvider.getService(ICustomer.class);
        mHifiMusic = WebapiProvider.getService(IHifiMusic.class);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        initFragments();

    }

    private void initFragments() {
        mTabLayout.addTab(mTabLayout.newTab().setText("私信"));
        mTabLayout.addTab(mTabLayout.newTab().setText("消息"));
        fragments.add(FriendsFragment.newInstance());
        fragments.add(ShaoMessageFragment.newInstance(0));

        //关联ViewPager
        final FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }


            @Override
            public int getCount() {
                return fragments.size();
            }

        };

        // Posted so the indicator is adjusted later on the UI thread rather than now, before the
        // tabs have been laid out.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabBarLineUtil.setIndicator(mTabLayout, 30);
            }
        });
        // Pager swipes update the selected tab here, and tab taps move the pager through the
        // listener added below. Both links and the adapter are in place before setCurrentItem(0),
        // so the first page opens with the first tab selected.
        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPagerMain.setAdapter(adapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
        mViewPagerMain.setCurrentItem(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: " + isVisibleToUser);
        getUserVisibleHint();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }


    public static RemindFragment newInstance() {
        return new RemindFragment();
    }

}
