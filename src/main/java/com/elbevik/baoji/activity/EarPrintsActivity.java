/*
 * Runs an ear-print test as three pages in a fixed order: EarPrintSexFragment,
 * EarPrintTestFragment, then EarPrintResultFragment. The pager gets setSlide(false), and the page
 * changes through setCurrentItem, which also swaps the header title. The back button asks for
 * confirmation in a dialog before leaving.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.fragments.EarPrintResultFragment;
import com.elbevik.baoji.fragments.EarPrintSexFragment;
import com.elbevik.baoji.fragments.EarPrintTestFragment;
import com.elbevik.baoji.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class EarPrintsActivity extends BaseActivity {


    @BindView(R.id.view_pager)
    MyViewPager mViewPager;

    private List<Fragment> fragments;
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ear_prints);

        fragments = new ArrayList<>();
        mViewPager.setSlide(false);
        initFragments();
    }

    private void initFragments() {
        fragments.add(EarPrintSexFragment.newInstance());
        fragments.add(EarPrintTestFragment.newInstance());
        fragments.add(EarPrintResultFragment.newInstance());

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

        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Moves to page position with a smooth scroll and sets the header title at the same time, so
     * callers pass the title that belongs to the target page. Positions are 0 sex, 1 test, 2
     * result.
     */
    public void setCurrentItem(int position,String title){
        mViewPager.setCurrentItem(position,true);
        tvTitle.setText(title);
    }


    @OnClick(R.id.btn_nav_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                // The dialog warns that the test is not finished and asks whether to quit.
                // Confirming closes the screen; cancelling only dismisses the dialog and leaves
                // the current page as it was.
                ComfirmDialog mDialog = new ComfirmDialog(getContext(),"测试还没完成","确认退出？","退出","取消");
                mDialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                    @Override
                    public void success(Dialog dialog) {
                        finish();
                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
                break;
        }
    }
}
