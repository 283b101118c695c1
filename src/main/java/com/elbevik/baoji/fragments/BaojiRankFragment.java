/*
 * Shows two ranking tabs in a ViewPager, each a BaojiRankTabFragment created with "MONTH" or
 * "ALL". When the fragment becomes visible it tints the tab strip with the session's theme colour.
 * initFragments runs from onCreateView and builds the pager adapter over the child fragment
 * manager. It then links the tab layout and the pager with listeners in both directions.
 */
package com.elbevik.baoji.fragments;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.TabBarLineUtil;

import java.util.ArrayList;
import java.util.List;

public class BaojiRankFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;

    private List<Fragment> fragments;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baoji_rank;
    }

    public static BaojiRankFragment newInstance() {
        return new BaojiRankFragment();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The tab layout is null until the view is bound, and this hint can arrive before that, so
        // the null check prevents a crash; unselected tabs are white and the selected one uses the
        // theme colour.
        if(isVisibleToUser && mTabLayout != null){
            mTabLayout.setTabTextColors(Color.WHITE, SessionManager.getInstance().getThemeColor());
            mTabLayout.setSelectedTabIndicatorColor(SessionManager.getInstance().getThemeColor());
        }
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        initFragments();
    }

    private void initFragments(){
        fragments = new ArrayList<>();
        fragments.add(BaojiRankTabFragment.newInstance("MONTH"));
        fragments.add(BaojiRankTabFragment.newInstance("ALL"));

        // The fragments are built once in a fixed order, so position 0 is the monthly tab and
        // position 1 the all-time tab; getCount is 2.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // The indicator call is posted so it runs in a later UI-thread pass, after this setup has
        // finished.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabBarLineUtil.setIndicator(mTabLayout, 30);
            }
        });

        mViewPagerMain.setAdapter(pagerAdapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
