/*
 * Shows a row of web pages described by a JSON extra. getTabinfos parses "tabinfos" with Gson, and
 * initFragments adds one TabLayout tab and one WebViewFragment per item. It then links the tabs
 * and the pager so each follows the other. When the extra is absent, Gson yields null and no tabs
 * are added.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.WebViewFragment;
import com.elbevik.webapi.model.HomeTabsInfo;
import android.support.design.widget.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TabWebBrowerActivity extends BaseMediaActivity {


    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;


    /**
     * Pager pages, in the same order as the tabs added to mTabLayout.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private final Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_web_brower);

        initFragments();
    }

    public HomeTabsInfo.HomeTabItem getTabinfos() {
        String jsonStr = getIntent().getStringExtra("tabinfos");
        // A missing extra gives null here, and Gson returns null for null input. Malformed JSON
        // throws JsonSyntaxException.
        return mGson.fromJson(jsonStr, HomeTabsInfo.HomeTabItem.class);
    }

    private void initFragments() {
        HomeTabsInfo.HomeTabItem mHomeTabItem = getTabinfos();
        if (mHomeTabItem != null) {
            for (HomeTabsInfo.HomeTabViewItem mHomeTabViewItem : mHomeTabItem.getData()) {
                mTabLayout.addTab(mTabLayout.newTab().setText(mHomeTabViewItem.getTitle()));
                // Each page gets "#/" plus the item's action_url; for example, "list" becomes
                // "#/list".
                fragments.add(WebViewFragment.newInstance("#/" + mHomeTabViewItem.getAction_url()));
            }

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

            // The two listeners run in opposite directions: swiping moves the tab indicator, and
            // tapping a tab moves the pager.
            mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
            mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));

            mViewPagerMain.setAdapter(adapter);
            // Opens on the first page.
            mViewPagerMain.setCurrentItem(0);
        }
    }

    @OnClick(R.id.btn_nav_back)
    public void onBackSpaceClick() {
        // The back button only closes this screen.
        finish();
    }

}
