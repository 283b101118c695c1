/*
 * Hosts a tabbed screen made of a TabLayout and a ViewPager whose pages are child fragments kept
 * in a list. onCreateView calls initFragments, which adds three text tabs, fills the page list,
 * and links pager and tabs in both directions: swiping selects a tab and tapping a tab moves the
 * pager. initCustomTabs and addCustomTab instead build tabs from an inflated custom_tab layout,
 * with the first tab styled and selected.
 */
package com.elbevik.baoji.fragments;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;

    /**
     * Read by the pager adapter; getItem returns these stored instances rather than creating new
     * ones.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private String[] tabTitles = {"品牌馆", "活动", "新品"};



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_tabs;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        initFragments();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private void initFragments() {

        mTabLayout.addTab(mTabLayout.newTab().setText("品牌馆"));
        mTabLayout.addTab(mTabLayout.newTab().setText("活动"));
        mTabLayout.addTab(mTabLayout.newTab().setText("新品"));

        fragments.add(CollectionTabFragment.newInstance());

        fragments.add(InsongTabFragment.newInstance("14",R.layout.listitem_insong_bg));

        // Uses the child fragment manager because the pages are nested inside this fragment.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        // This listener and the tab listener below keep pager and tabs in sync in both directions.
        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        mViewPagerMain.setAdapter(mAdapter);

        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
        // Starts on the first page, which matches the first tab.
        mViewPagerMain.setCurrentItem(0);


    }


    private void initCustomTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            addCustomTab(tabTitles[i], i);
        }

    }

    private void addCustomTab(String tabTitle, int index) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        TextView tab = (TextView) tabView.findViewById(R.id.title);
        tab.setText(tabTitle);

        // The first tab gets yellow bold text at size 20 (scaled pixels) and is added already
        // selected; the others keep the layout's default style.
        if(index ==0){
            tab.setTextColor(getResources().getColor(R.color.yellow));
            tab.setTextSize(20);
            tab.setTypeface(tab.getTypeface(), Typeface.BOLD);
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView),true);
        }
        else
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView));
    }
}
