/*
 * Shows a fixed two-page pager built in onCreateView without any network call. Tab 0 holds
 * GoodsFragment.newInstance(1) and tab 1 holds a ShaoDrawerFragment. Tabs and fragments are added
 * in the same order, so tab i always matches page i.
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

public class ShaoGoodFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;

    /**
     * Created at declaration and filled by initFragments, which appends the two pages.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static ShaoGoodFragment newInstance() {
        return new ShaoGoodFragment();
    }

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);
        initFragments();
    }

    private void initFragments() {
        mTabLayout.addTab(mTabLayout.newTab().setText("精选"));
        mTabLayout.addTab(mTabLayout.newTab().setText("分类"));

        fragments.add(GoodsFragment.newInstance(1));
        fragments.add(ShaoDrawerFragment.newInstance());


        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // 使用ViewPager适配mTabLayout与fragment
        mViewPagerMain.setAdapter(mAdapter);
        // 绑定ViewPager，使Tab与页面联动
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
        // Opens on index 1, the ShaoDrawerFragment page, rather than the first tab.
        mViewPagerMain.setCurrentItem(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shao_good;
    }
}
