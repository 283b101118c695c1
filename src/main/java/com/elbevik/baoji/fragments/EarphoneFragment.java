/*
 * Shows four tabs, each backed by a child fragment in the same order: a TabEvalueFragment with
 * argument 1, then TabRankFragment with arguments 0, 1 and 2. The ViewPager adapter returns the
 * prebuilt instances by position. Two listeners sync the TabLayout and the ViewPager in both
 * directions, so swiping and tapping stay in step.
 */
package com.elbevik.baoji.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EarphoneFragment extends BaseFragment {

  @BindView(R.id.tab_layout) TabLayout mTabLayout;
  @BindView(R.id.viewPagerMain) ViewPager mViewPagerMain;

  private List<Fragment> fragments = new ArrayList<>();

  @Override protected void onCreateView(View view) {
    super.onCreateView(view);
    initFragments();
  }

  private void initFragments() {
    mTabLayout.addTab(mTabLayout.newTab().setText("测评"));
    mTabLayout.addTab(mTabLayout.newTab().setText("最热耳机"));
    mTabLayout.addTab(mTabLayout.newTab().setText("最热品牌"));
    mTabLayout.addTab(mTabLayout.newTab().setText("上升最快"));

    // The list is a field that outlives the view, so clearing it stops a recreated view from
    // appending a second set of pages.
    fragments.clear();
    // 测评
    fragments.add(TabEvalueFragment.newInstance(1));
    // 最热耳机
    fragments.add(TabRankFragment.newInstance(0));
    // 最热品牌
    fragments.add(TabRankFragment.newInstance(1));
    // 上升最快
    fragments.add(TabRankFragment.newInstance(2));

    // Pages are served from the list by index, so the order of fragments must match the order of
    // the tabs added above.
    FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override public android.support.v4.app.Fragment getItem(int position) {
        return fragments.get(position);
      }

      @Override public int getCount() {
        return fragments.size();
      }
    };

    // Page swipes update the selected tab, and tab taps switch the page.
    mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    mViewPagerMain.setAdapter(pagerAdapter);
    mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
    mViewPagerMain.setCurrentItem(0);
  }

  public static EarphoneFragment newInstance() {
    return new EarphoneFragment();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_common_tabs;
  }
}
