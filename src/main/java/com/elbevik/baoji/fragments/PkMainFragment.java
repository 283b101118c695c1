/*
 * Hosts three tabbed child pages in a ViewPager: FoundFragment, BaojiRankFragment and
 * DarenFragment, in the same order as the three tab titles. initFragments, run from onCreateView,
 * adds the tabs and pages and links pager and tabs in both directions, while setUserVisibleHint
 * reapplies the session theme color each time the fragment becomes visible.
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

import java.util.ArrayList;
import java.util.List;

public class PkMainFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;

    /**
     * Page i must line up with tab i, since the two listeners sync by position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public PkMainFragment() {
    }

    public static PkMainFragment newInstance() {
        return new PkMainFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mTabLayout is null until the view is bound, so a visibility hint arriving before
        // onCreateView only calls super.
        if (isVisibleToUser && mTabLayout != null){
            mTabLayout.setTabTextColors(Color.WHITE,SessionManager.getInstance().getThemeColor());
            mTabLayout.setSelectedTabIndicatorColor(SessionManager.getInstance().getThemeColor());
        }
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        initFragments();
    }

    private void initFragments(){


        mTabLayout.addTab(mTabLayout.newTab().setText("选机"));
        mTabLayout.addTab(mTabLayout.newTab().setText("热煲榜"));
        mTabLayout.addTab(mTabLayout.newTab().setText("达人榜"));

        // Unselected tab text is white and the selected tab uses the theme color; the indicator
        // color is set only in setUserVisibleHint.
        mTabLayout.setTabTextColors(Color.WHITE,SessionManager.getInstance().getThemeColor());

        fragments.add(FoundFragment.newInstance());
        fragments.add(BaojiRankFragment.newInstance());
        fragments.add(DarenFragment.newInstance());

        FragmentPagerAdapter mFragmentPagerAdapter
                = new FragmentPagerAdapter(getChildFragmentManager())
        {

            @Override
            public Fragment getItem(int position)
            {
                return fragments.get(position);
            }

            @Override
            public int getCount()
            {
                return fragments.size();
            }

        };

        // The page listener moves the selected tab on a swipe, and the tab listener moves the page
        // when a tab is tapped.
        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPagerMain.setAdapter(mFragmentPagerAdapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
        mViewPagerMain.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() { return R.layout.fragment_common_tabs; }
}
