/*
 * Shows two help web pages as swipeable tabs below a back button. onCreate sets the layout and
 * builds the pages. It then links the pager and tab layout so each follows the other, and opens
 * the first page. The back button closes the screen.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.WebViewFragment;
import com.elbevik.baoji.helper.TabBarLineUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity {

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;

    /**
     * Filled in initFragments before the adapter is created; the adapter reads it by position.
     */
    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qustion);

        initFragments();

    }

    private void initFragments() {

        fragments = new ArrayList<>();
        // Each URL becomes one WebViewFragment, and list order sets the tab order.
        String baseStr1 = "http://docs.helpcenter.example/helps", baseStr2 = "http://docs.helpcenter.example/helps/description/baoji";
        fragments.add(WebViewFragment.newInstance(baseStr1));
        fragments.add(WebViewFragment.newInstance(baseStr2));

        FragmentPagerAdapter mPagerAdapterMain = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        // Together with the next line, this keeps swipes and tab taps in step in both directions.
        // Both listeners are added before the adapter is set.
        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));
        mViewPagerMain.setAdapter(mPagerAdapterMain);
        // Posted so the indicator call runs after the tab layout's current layout pass.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabBarLineUtil.setIndicator(mTabLayout,30);
            }
        });
        mViewPagerMain.setCurrentItem(0);
    }


    @OnClick({R.id.btn_nav_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            default:
                break;
        }

    }


    // 获取用户 id
    private String getUserId_2() {
        // Reads the user id from the shared session singleton.
        return SessionManager.getInstance().getUserId();
    }
}
