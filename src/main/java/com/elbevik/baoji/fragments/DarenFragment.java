/*
 * Hosts a two-page pager of ranking lists under a TabLayout, one DarenTabFragment created with
 * type "MONTH" and one with "ALL". onCreateView builds the child fragments and the adapter, then
 * links tabs and pager both ways so a swipe selects the tab and a tab tap turns the page. Each
 * time the fragment becomes visible, the tab text and indicator take the theme colour held by
 * SessionManager.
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

public class DarenFragment extends BaseFragment {
    /**
     * Backing list for the pager adapter; its order is the page order, so index 0 is the "MONTH"
     * page and index 1 the "ALL" page.
     */
    private List<Fragment> fragments;

    public static Fragment newInstance() {
        return new DarenFragment();
    }

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the views are bound, so the null check skips
        // tinting a tab layout that does not exist yet; the colours are then applied only on a
        // later visible hint.
        if (isVisibleToUser && mTabLayout != null) {
            mTabLayout.setTabTextColors(Color.WHITE, SessionManager.getInstance().getThemeColor());
            mTabLayout.setSelectedTabIndicatorColor(SessionManager.getInstance().getThemeColor());
        }
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        initFragments();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(DarenTabFragment.newInstance("MONTH"));
        fragments.add(DarenTabFragment.newInstance("ALL"));
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // Posted so the indicator change runs after the tab layout has been laid out; the value 30
        // is passed unchanged to TabBarLineUtil.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabBarLineUtil.setIndicator(mTabLayout, 30);
            }
        });
        mViewPagerMain.setAdapter(fragmentPagerAdapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daren;
    }
}
