/*
 * Shows two tabs backed by a ViewPager with one fragment per tab, and keeps tab selection and page
 * position in sync in both directions. The tab titles and the fragment list are filled in matching
 * order, so tab index i shows fragments.get(i).
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.FriendsFragment;
import com.elbevik.baoji.fragments.ShaoMessageFragment;
import com.elbevik.baoji.helper.TabBarLineUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;

    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragments);
        // Created before initFragments, which fills the list and hands it to the adapter.
        fragments = new ArrayList<>();

        initFragments();
    }

    private void initFragments() {
        mTabLayout.addTab(mTabLayout.newTab().setText("私信"));
        mTabLayout.addTab(mTabLayout.newTab().setText("通知"));
        fragments.add(FriendsFragment.newInstance());
        fragments.add(ShaoMessageFragment.newInstance(0));
        // The adapter hands out the instances held in fragments, and its count follows the list
        // size, which is two here.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        // The indicator change is posted so that it runs after the tabs just added have been
        // processed on the UI thread.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabBarLineUtil.setIndicator(mTabLayout, 30);

            }
        });

        // The page listener moves the tab selection when the user swipes, and the tab listener
        // moves the pager when a tab is tapped.
        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPagerMain.setAdapter(mAdapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
    }

    @OnClick(R.id.btn_nav_back)
    public void onBack() {
        finish();
    }
}
