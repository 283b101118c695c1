/*
 * Shows three swipeable pages for one earphone, identified by the "id" intent extra: two web pages
 * whose addresses are built from that id, and a TucaoFragment. Clicking a tab label only moves the
 * ViewPager. Page changes, whether from a click or a swipe, arrive in onPageSelected, which posts
 * the page index to the handler. The handler then moves the indicator image and recolors the
 * labels on the main thread. The pager opens on the third page.
 */
package com.calviren.elbevik;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.frament.TucaoFragment;
import com.calviren.elbevik.frament.WebViewFragment;
import com.calviren.elbevik.util.SharedPreferencesMgr;

public class EarphoneDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{
    private ImageView iv_back,iv_tab1,iv_tab2,iv_tab3;
    private TextView tv_jilu,tv_pingfen,tv_tucao;
    /**
     * Read once in onCreate and used later by the adapter. getItem runs only after the pager has
     * been laid out, so the id is already set by then.
     */
    private String id;

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earphone_detail);
        id = getIntent().getStringExtra("id");
        initView();
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Registered before the jump to page 2 below, so any selection event from that jump
        // reaches onPageSelected.
        mViewPager.setOnPageChangeListener(this);
        // Opens on index 2, the TucaoFragment, with a smooth scroll.
        mViewPager.setCurrentItem(2,true);
    }

    private void initView(){
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_jilu = (TextView) findViewById(R.id.tv_jilu);
        tv_pingfen = (TextView) findViewById(R.id.tv_pingfen);
        tv_tucao = (TextView) findViewById(R.id.tv_tucao);
        iv_tab1 = (ImageView) findViewById(R.id.iv_tab1);
        iv_tab2 = (ImageView) findViewById(R.id.iv_tab2);
        iv_tab3 = (ImageView) findViewById(R.id.iv_tab3);

        // Shows the indicator for start page 2 straight away. The other two indicators keep
        // whatever state the layout gives them until the handler sets all three.
        iv_tab3.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(this);
        tv_jilu.setOnClickListener(this);
        tv_pingfen.setOnClickListener(this);
        tv_tucao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Labels change only the pager's page. The styling follows through onPageSelected and the
        // handler, so clicks and swipes share one path.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jilu:
                mViewPager.setCurrentItem(0,true);
                break;
            case R.id.tv_pingfen:
                mViewPager.setCurrentItem(1,true);
                break;
            case R.id.tv_tucao:
                mViewPager.setCurrentItem(2,true);
                break;
        }
    }

    /**
     * FragmentPagerAdapter asks getItem only for a page that the fragment manager does not already
     * hold, so each page fragment is normally built once and then reused.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position){
                case 0:
                    // The user id comes from preferences under "uid", or "empty" when none is
                    // stored. For example, uid "42" and id "7" give
                    // "MyRecord.html?userId=42&earphoneId=7".
                    fragment = WebViewFragment.newInstance("MyRecord.html?userId=" + SharedPreferencesMgr.getString("uid","empty") + "&earphoneId=" +id);
                    break;
                case 1:
                    fragment = WebViewFragment.newInstance("MyGrade.html?earphoneId=" + id);
                    break;
                case 2:
                    fragment = new TucaoFragment();
                    break;
            }
            // A position outside 0..2 would return null. getCount keeps the pager inside that
            // range.
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the number of cases in getItem.
            return 3;
        }
    }

    /**
     * msg.what is the page index. The selected label gets the first styled color and the other two
     * get the second. Every case sets all three indicators, so the earlier visibility does not
     * matter.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Index 0 of the result is txtColor3 and index 1 is txtColor1, following the array
            // order. The hex values below are used only when an attribute does not resolve.
            TypedArray a = obtainStyledAttributes(new int[]{R.attr.txtColor3, R.attr.txtColor1});
            switch (msg.what){
                case 0:
                    iv_tab1.setVisibility(View.VISIBLE);
                    iv_tab2.setVisibility(View.INVISIBLE);
                    iv_tab3.setVisibility(View.INVISIBLE);
                    tv_jilu.setTextColor(a.getColor(0, 0x535353));
                    tv_pingfen.setTextColor(a.getColor(1, 0xa0a0a0));
                    tv_tucao.setTextColor(a.getColor(1, 0xa0a0a0));
                    break;
                case 1:
                    iv_tab1.setVisibility(View.INVISIBLE);
                    iv_tab2.setVisibility(View.VISIBLE);
                    iv_tab3.setVisibility(View.INVISIBLE);
                    tv_pingfen.setTextColor(a.getColor(0, 0x535353));
                    tv_jilu.setTextColor(a.getColor(1, 0xa0a0a0));
                    tv_tucao.setTextColor(a.getColor(1, 0xa0a0a0));
                    break;
                case 2:
                    iv_tab1.setVisibility(View.INVISIBLE);
                    iv_tab2.setVisibility(View.INVISIBLE);
                    iv_tab3.setVisibility(View.VISIBLE);
                    tv_tucao.setTextColor(a.getColor(0, 0x535353));
                    tv_jilu.setTextColor(a.getColor(1, 0xa0a0a0));
                    tv_pingfen.setTextColor(a.getColor(1, 0xa0a0a0));
                    break;
            }
            a.recycle();//注意回收
        }
    };

    /**
     * Scroll progress has no effect on the tab styling; only onPageSelected changes it.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // obtainMessage takes a pooled Message. A position outside 0..2 sends nothing.
        Message message = handler.obtainMessage();
        switch (position){
            case 0:
                message.what = 0;
                handler.sendMessage(message);
                break;
            case 1:
                message.what = 1;
                handler.sendMessage(message);
                break;
            case 2:
                message.what = 2;
                handler.sendMessage(message);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
