/*
 * Shows a swipeable pager whose only page is a HifiCategoryFragment, paired with a tab strip.
 * initFragments fills the fragment list, wraps it in a FragmentPagerAdapter that reads pages by
 * position from that list, and links the pager to the tab layout so page changes move the selected
 * tab. The tab indicator is adjusted after the tab layout has been laid out.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.HifiCategoryFragment;
import com.elbevik.baoji.helper.TabBarLineUtil;

import java.util.ArrayList;
import java.util.List;

public class HifiMainActivity extends BaseActivity {
    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    private HifiCategoryFragment hifiCategoryFragment;

    //FragmentPagerAdapter的数据源
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifi_main);

        initFragments();
    }

    private void initFragments() {
        // 初始化分类Fragment
        hifiCategoryFragment = HifiCategoryFragment.newInstance();
        fragments.add(hifiCategoryFragment);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        // The listener moves the selected tab to match the page; no listener here moves the page
        // when a tab is tapped.
        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPagerMain.setAdapter(adapter);

        // Posting defers the call until the tab layout has been laid out, so
        // TabBarLineUtil.setIndicator works on measured tab views; it is called with 30.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabBarLineUtil.setIndicator(mTabLayout, 30);
            }
        });
    }
}
