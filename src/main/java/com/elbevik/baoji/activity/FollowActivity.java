/*
 * Shows two tabs of follow lists, backed by FollowFragment instances built with 0 and 1. onCreate
 * reads the starting tab from the intent and builds the tabs and fragments in the same order. A
 * pager adapter serves fragments from that list. Two listeners keep the selected tab and the
 * visible page in sync in both directions, and the tabs are coloured with the session's theme
 * colour.
 */
package com.elbevik.baoji.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.FollowFragment;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPagerMain)
    ViewPager mViewPager;
    private int tab_index;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragments);
        // Defaults to 0, the first tab, when the extra is absent.
        tab_index = getIntent().getIntExtra("tab_index", 0);
        fragments = new ArrayList<>();
        initFragments();
    }


    private void initFragments() {
        // Tabs and fragments are added in the same order, so tab i always matches fragment i.
        mTabLayout.addTab(mTabLayout.newTab().setText("我的关注"));

        mTabLayout.addTab(mTabLayout.newTab().setText("我的粉丝"));
        fragments.add(FollowFragment.newInstance(0));
        fragments.add(FollowFragment.newInstance(1));

        // getCount reads the size of the fragments list, so the page count follows the list's
        // length.
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };


        // Paging moves the tab indicator, and tapping a tab moves the pager. Both listeners are
        // needed for two-way sync.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // Unselected tab text is white, while the selected tab's text and indicator use the theme
        // colour.
        mTabLayout.setTabTextColors(Color.WHITE, SessionManager.getInstance().getThemeColor());
        mTabLayout.setSelectedTabIndicatorColor(SessionManager.getInstance().getThemeColor());
        // The adapter is set before setCurrentItem, because the pager needs pages before it can
        // move to one. The true argument makes the move a smooth scroll.
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mViewPager.setCurrentItem(tab_index, true);
    }



    @OnClick(R.id.btn_nav_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
        }
    }
}
