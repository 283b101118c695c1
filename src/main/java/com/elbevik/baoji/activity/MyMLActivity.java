/*
 * Shows the user's own creations and collections as two tabs over a ViewPager. The starting tab
 * comes from the tab_index extra. Both tabs and both fragments are added in the same order, so
 * position 0 is creations and position 1 is collections. After the adapter is set, the indicator
 * is restyled on a posted task and the pager moves to the requested tab.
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
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.TabShaoCollectFragment;
import com.elbevik.baoji.fragments.TabShaoFragment;
import com.elbevik.baoji.helper.TabBarLineUtil;

import java.util.ArrayList;
import java.util.List;

public class MyMLActivity extends BaseActivity {
  @BindView(R.id.tab_layout)
  TabLayout mTabLayout;

  @BindView(R.id.viewPagerMain)
  ViewPager mViewPager;

  private List<Fragment> fragments;
  /**
   * Starting page read from the intent. It defaults to 0, the creations tab.
   */
  private int tab_index;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_fragments);

    tab_index = getIntent().getIntExtra("tab_index", 0);
    fragments = new ArrayList<>();
    initFragments();
  }

  private void initFragments() {
    String my_id = SessionManager.getInstance().getUserId();
    mTabLayout.addTab(mTabLayout.newTab().setText("我的创作"));
    mTabLayout.addTab(mTabLayout.newTab().setText("我的收藏"));

    // The first fragment is built with the logged-in user's id from the session.
    TabShaoFragment tabShaoFragment = TabShaoFragment.newInstance(SessionManager.getInstance().getUserId(), 1, true);
    TabShaoCollectFragment tabShaoCollectFragment = TabShaoCollectFragment.newInstance(0);

    fragments.add(tabShaoFragment);
    fragments.add(tabShaoCollectFragment);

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

    // These listeners keep tab selection and page position in sync in both directions.
    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    mViewPager.setAdapter(fragmentPagerAdapter);
    // The indicator change is posted so it runs after the TabLayout has been laid out and its tabs
    // have sizes.
    mTabLayout.post(new Runnable() {
      @Override
      public void run() {
         TabBarLineUtil.setIndicator(mTabLayout, 30);
      }
    });
    // This runs after setAdapter, so the pager has pages to move to. ViewPager clamps the index,
    // so a tab_index above 1 lands on the collections tab.
    mViewPager.setCurrentItem(tab_index, true);
  }

  @OnClick(R.id.btn_nav_back)
  public void onBack() {
    finish();
  }
}
