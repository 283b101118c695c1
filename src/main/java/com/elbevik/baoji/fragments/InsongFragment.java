/*
 * Shows a four-page tabbed screen: three list fragments, each created with a different string
 * argument and the same row layout, followed by an FM fragment. initFragments fills the page list,
 * attaches an adapter on the child fragment manager, and links pager and TabLayout both ways, so a
 * swipe or a tab tap moves the other. The tab indicator adjustment is posted to the TabLayout so
 * that it runs later on the UI thread instead of during setup.
 */
package com.elbevik.baoji.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.TabBarLineUtil;

import java.util.ArrayList;
import java.util.List;

public class InsongFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;

    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        initFragments();
    }

    public static InsongFragment newInstance() {
        return new InsongFragment();
    }

    private void initFragments(){

        // The string arguments are passed to InsongTabFragment unchanged; page order here is the
        // tab order.
        fragments.add(InsongTabFragment.newInstance("0,3",R.layout.listitem_insong_bg));
        fragments.add(InsongTabFragment.newInstance("12",R.layout.listitem_insong_bg));
        fragments.add(InsongTabFragment.newInstance("13",R.layout.listitem_insong_bg));
        fragments.add(FmFragment.newInstance());

        FragmentPagerAdapter mAdapter;
        // getItem returns the prebuilt instances from fragments, so each page keeps the arguments
        // it was created with.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        // Swipes update the selected tab, and the tab listener below turns tab taps into pager
        // moves.
        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        mViewPagerMain.setAdapter(mAdapter);

        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));

        // Posted so that TabBarLineUtil runs after this setup returns rather than while the views
        // are still being configured.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabBarLineUtil.setIndicator(mTabLayout, 30);
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insong;
    }
}
