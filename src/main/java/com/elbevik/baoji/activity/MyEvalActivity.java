/*
 * Shows the user's evaluations as a single tab, with one UserEvalueFragment (argument 2) in a
 * ViewPager linked to a TabLayout. The tab and fragment lists are filled in the same order, so a
 * tab's position is also its page index in the adapter.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.UserEvalueFragment;

import java.util.ArrayList;
import java.util.List;

public class MyEvalActivity extends BaseActivity{
  @BindView(R.id.tab_layout)
  TabLayout mTabLayout;

  @BindView(R.id.viewPagerMain)
  ViewPager mViewPager;

  private List<Fragment> fragments;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_fragments);
    // The list must exist before initFragments, which fills it and which the adapter reads on
    // every getItem and getCount.
    fragments = new ArrayList<>();
    initFragments();
  }

  private void initFragments(){
    mTabLayout.addTab(mTabLayout.newTab().setText("我的测评"));
    // This fragment goes in at index 0, matching the single tab added just above.
    fragments.add(UserEvalueFragment.newInstance(2));

    FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

      @Override
      public Fragment getItem(int position) {
        return fragments.get(position);
      }

      @Override
      public int getCount() {
        return fragments.size();
      }
    };
    // The two listeners keep tabs and pages in sync both ways: swiping selects the tab, and
    // tapping a tab moves the pager.
    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    mViewPager.setAdapter(fragmentPagerAdapter);
  }

  @OnClick(R.id.btn_nav_back)
  public void onBack() {
    finish();
  }
}
