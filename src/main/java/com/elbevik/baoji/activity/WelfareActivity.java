/*
 * Shows an InsongTabFragment in layout_main, created with a fixed "8" argument and the
 * listitem_insong_bg item layout. The back button closes the activity.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.InsongTabFragment;

public class WelfareActivity extends BaseActivity {
    @BindView(R.id.btn_nav_back) ImageView btnNavBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);

        // Skipped on recreation, because the fragment manager restores the fragment it already
        // holds.
        if (savedInstanceState != null) return;
        FragmentManager fmr = getSupportFragmentManager();
        FragmentTransaction transaction = fmr.beginTransaction();
        Fragment fragment = InsongTabFragment.newInstance("8", R.layout.listitem_insong_bg);
        transaction.add(R.id.layout_main, fragment, "");
        transaction.commit();
    }

    @OnClick(R.id.btn_nav_back)
    public void onClick(View v){
        // Only one id is registered, so the switch has a single case.
        switch (v.getId()){
            case R.id.btn_nav_back:{
                WelfareActivity.this.finish();
                break;
            }
        }
    }
}
