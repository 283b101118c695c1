/*
 * Shows two tabs, backed by a TabEvalueFragment with argument 1 and by EarphoneFinderFragment, and
 * hides the add icon. The fragments list is created anew in each onCreateView, so a recreated view
 * never inherits old pages. Tab selection and paging are synced both ways, and the indicator width
 * is set after the tab bar has been laid out.
 */
package com.elbevik.baoji.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.TabBarLineUtil;

import java.util.ArrayList;
import java.util.List;

public class EarphoneHomeFragment extends BaseFragment {

  @BindView(R.id.tab_layout) TabLayout mTabLayout;
  @BindView(R.id.iv_avatar) ImageView ivAvatar;
  @BindView(R.id.iv_search) ImageView ivSearch;
  @BindView(R.id.iv_serve) ImageView ivServe;
  @BindView(R.id.iv_add) ImageView ivAdd;

  @BindView(R.id.viewPagerMain) ViewPager mViewPagerMain;

  private List<Fragment> fragments;

  @Override protected void onCreateView(View view) {
    super.onCreateView(view);
    // A fresh list per view creation keeps the page count equal to the two tabs added below.
    fragments = new ArrayList<>();
    ivAdd.setVisibility(View.GONE);
    initFragments();
  }

  private void initFragments() {
    mTabLayout.addTab(mTabLayout.newTab().setText("寻机"));
    mTabLayout.addTab(mTabLayout.newTab().setText("寻机新"));

    // Positions 0 and 1 match the two tabs added just above.
    fragments.add(TabEvalueFragment.newInstance(1));
    fragments.add(EarphoneFinderFragment.newInstance());

    FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override public android.support.v4.app.Fragment getItem(int position) {
        return fragments.get(position);
      }

      @Override public int getCount() {
        return fragments.size();
      }
    };
    // Posting delays the call until after the current pass, when the tab views exist, so
    // TabBarLineUtil can adjust the indicator; it is given 30.
    mTabLayout.post(new Runnable() {
      @Override public void run() {
        //知识点-在创建好的 mTabLayout 里,使用代码设置 下划线的 width
        TabBarLineUtil.setIndicator(mTabLayout, 30);
      }
    });

    // Page swipes select the matching tab, and tab taps move the pager.
    mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    mViewPagerMain.setAdapter(pagerAdapter);
    mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
  }

  public static EarphoneHomeFragment newInstance() {
    return new EarphoneHomeFragment();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_common_tabs;
  }
}
