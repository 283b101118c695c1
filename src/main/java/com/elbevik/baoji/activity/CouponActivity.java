/*
 * Shows three swipeable coupon lists under a tab bar and opens on the tab named by the tab_index
 * extra. initFragments adds the tab labels and the pages in the same order and links tab bar and
 * pager both ways, so tab i always matches page i. The isFromFirstLogin extra decides whether the
 * header shows a back button that closes the screen or a home button that returns to MainActivity.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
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
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.MyGiftFragment;
import com.elbevik.baoji.fragments.UserCouponFragment;
import com.elbevik.baoji.fragments.VipCouponFragment;
import com.elbevik.baoji.helper.AppRouteHelper;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {

    /**
     * Pages in tab order: 0 MyGiftFragment, 1 UserCouponFragment, 2 VipCouponFragment.
     */
    private List<Fragment> fragments;
    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        initFragments();
        int isFromFirstLogin = getIntent().getIntExtra("isFromFirstLogin", 0);
        // Only the value 1 counts as coming from first login. A missing extra reads as 0 and gives
        // the normal back button.
        if (isFromFirstLogin == 1){
            ivHome.setVisibility(View.VISIBLE);
            btnNavBack.setVisibility(View.GONE);
        }else {
            ivHome.setVisibility(View.GONE);
            btnNavBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the from extra of the launching intent, or 0 when the launcher did not set it.
     */
    public int getIntentFrom(){
        return getIntent().getIntExtra("from",0);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        mTabLayout.addTab(mTabLayout.newTab().setText("礼品卡"));
        mTabLayout.addTab(mTabLayout.newTab().setText("优惠券"));
        mTabLayout.addTab(mTabLayout.newTab().setText("煲机券"));

        fragments.add(MyGiftFragment.newInstance());
        fragments.add(UserCouponFragment.newInstance());
        fragments.add(VipCouponFragment.newInstance());
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        // The page listener moves the tab indicator when the user swipes, and the tab listener
        // below moves the pager when a tab is tapped. With both in place, either control keeps the
        // other in step.
        mViewPagerMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPagerMain.setAdapter(pagerAdapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMain));

        // For example, tab_index 2 opens on the VipCouponFragment page. Without the extra, the
        // first page is shown.
        int tabIndex = getIntent().getIntExtra("tab_index", 0);
        mViewPagerMain.setCurrentItem(tabIndex, true);
    }

    @OnClick({R.id.btn_nav_back, R.id.iv_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                    finish();
                break;
            case R.id.iv_home:
                Intent intent = new Intent();
                intent.putExtra("tab_index",0);
                // CLEAR_TOP with tab_index 0 brings an existing MainActivity forward on its first
                // tab and removes the screens stacked above it, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AppRouteHelper.routeTo(getContext(),MainActivity.class,intent);
                break;
        }
    }
}
