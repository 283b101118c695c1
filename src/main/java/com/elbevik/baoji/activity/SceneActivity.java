/*
 * Hosts a tabbed pager of scene and playlist lists. onCreate reads an optional starting tab index
 * from the intent. initFragments then adds three text tabs and three matching fragments (all
 * scenes, collected scenes, collected playlists) and backs a ViewPager with them. It links the
 * pager and the TabLayout in both directions so swiping and tapping stay in step. initFragments
 * uses mTabLayout and mViewPager right after setContentView, so those fields must already be bound
 * by then. The back button finishes the activity.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.event.MessageEvent;
import com.elbevik.baoji.fragments.CollectMusicMenuFragment;
import com.elbevik.baoji.fragments.SceneFragment;
import com.elbevik.baoji.helper.TabBarLineUtil;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class SceneActivity extends BaseMediaActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPagerMain)
    ViewPager mViewPager;
    // 设置标题
    private String[] tabTitles = {"所有场景", "收藏场景", "收藏歌单", "我的歌单"};

    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragments);
        // Defaults to 0, the first tab, when the extra is absent; the value is applied only at the
        // end of initFragments.
        tab_index = getIntent().getIntExtra("tab_index", 0);
        // The list must exist before initFragments fills it, and the adapter reads it by position,
        // so page i shows fragments.get(i).
        fragments = new ArrayList<>();
        initFragments();

    }
    private void updateMegCount() {
        TabLayout.Tab tab = mTabLayout.getTabAt(3);
        if (tab != null && tab.getCustomView() != null) {
            RTextView tv_notice = (RTextView) tab.getCustomView().findViewById(R.id.tv_notice);
            tv_notice.setVisibility(MessageEvent.getCount_music() > 0 ? View.VISIBLE : View.GONE);
            tv_notice.setText(String.valueOf(MessageEvent.getCount_music()));
        }
    }
    /**
     * 增加自定义view
     */
    private void initCustomTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            addCustomTab(tabTitles[i], i);
        }
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabBarLineUtil.setIndicator(mTabLayout, 30);
            }
        });
    }

    /**
     * 增加自定义view
     *
     * @param title
     * @param index
     */
    private void addCustomTab(String title, int index) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_notice, null);
        TextView tv_title = tabView.findViewById(R.id.title);
        RTextView tv_notice = tabView.findViewById(R.id.tv_notice);
        tv_title.setText(title);
        if (index == 3) {
            tv_notice.setVisibility(MessageEvent.getCount_music() > 0 ? View.VISIBLE : View.GONE);
            tv_notice.setText(String.valueOf(MessageEvent.getCount_music()));
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView), false);
        } else if (index == 0) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView), true);
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView));
        }
    }

    /**
     * The id check matches the only bound view: tapping the back button closes this screen.
     */
    @OnClick(R.id.btn_nav_back)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_nav_back) {
            finish();
        }
    }

    private void initFragments() {
        //初始化fragment、设置标题
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[2]));

        // Arguments 0 and 1 make the first two pages, matching the first two tab titles; the third
        // page is the collected playlist fragment.
        fragments.add(SceneFragment.newInstance(0));
        fragments.add(SceneFragment.newInstance(1));
        fragments.add(CollectMusicMenuFragment.newInstance());

        // FragmentPagerAdapter keeps fragments it has created in the fragment manager, so getItem
        // is consulted only when a page is first created.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        //将ViewPager和Tablayout绑定
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.setAdapter(mAdapter);
        //将Tablayout和ViewPager绑定。
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Posted so the indicator is adjusted on a later pass of the message queue, after the
        // newly added tabs have had a layout pass; 30 is handed straight to TabBarLineUtil.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabBarLineUtil.setIndicator(mTabLayout, 30);
            }
        });
        // Example: a tab_index of 2 moves the pager to the collected playlist page, and the
        // page-change listener then selects the third tab; ViewPager clamps an index outside 0 to
        // 2.
        mViewPager.setCurrentItem(tab_index, true);

    }

    /**
     * Set from the intent in onCreate before initFragments reads it.
     */
    private int tab_index;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
