/*
 * Hosts the HiFi music section as three swipeable pages, themes, artist groups and categories in
 * that order, with a tab strip, a search icon, a music icon and a back button. initFragments
 * creates the fragments up front into a list, and a FragmentPagerAdapter serves pages by position
 * from it. The pager and the tab layout are linked both ways: swiping selects the matching tab,
 * and tapping a tab switches the page. The search icon opens HifiSearchActivity, the music icon
 * opens PlayMusicActivity through AppRouteHelper, and back closes the screen.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.HifiArtistGroupFragment;
import com.elbevik.baoji.fragments.HifiCategoryFragment;
import com.elbevik.baoji.fragments.HifiThemeFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.TabBarLineUtil;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HifiMusicActivity extends BaseMediaActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewHifiMusic)
    GifImageView viewHifiMusic;
    @BindView(R.id.viewSearch)
    ImageView viewSearch;

    //FragmentPagerAdapter的数据源
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifi_music);

        initFragments();
    }

    private void initFragments() {
        // 初始化主题专辑Fragment
        fragments.add(HifiThemeFragment.newInstance());
        // 初始化歌手分组Fragment
        fragments.add(HifiArtistGroupFragment.newInstance());

        // 初始化分类Fragment
        fragments.add(HifiCategoryFragment.newInstance());

        // getItem returns the pre-built instance at that position and getCount is the list size,
        // so adding a page means adding it to the list in tab order.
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

        // Swiping the pager updates the selected tab.
        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPagerMain.setAdapter(adapter);

        // Tapping a tab moves the pager to that page; together with the listener above this keeps
        // both in step in either direction.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
        // Run after layout so TabBarLineUtil.setIndicator sees measured tabs; it is called with
        // 30.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabBarLineUtil.setIndicator(mTabLayout, 30);
            }
        });
    }

    @OnClick(R.id.viewSearch)
    public void onClickToMusic() {
        AppRouteHelper.routeTo(getContext(), HifiSearchActivity.class);
    }

    @OnClick({R.id.btn_nav_back, R.id.viewHifiMusic})
    public void onClick(View view) {
        // Back and the music icon share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.viewHifiMusic:
                AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class);
                break;
        }
    }
}
