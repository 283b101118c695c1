/*
 * Shows an AdFragment whose starting tab comes from the launching intent's "tab_index" extra. It
 * handles the back and music buttons the same way as AdBaojiActivity, binding only click handlers
 * and no view fields.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.AdFragment;
import com.elbevik.baoji.helper.AppRouteHelper;

public class AdTaskActivity extends BaseMediaActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it and adding again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.layout_main, AdFragment.newInstance(getTabIndex()), "");
            transaction.commit();
        }
    }

    private int getTabIndex(){
        // A missing extra gives 0, the first tab.
        return getIntent().getIntExtra("tab_index",0);
    }

    @OnClick({R.id.btn_nav_back, R.id.viewHifiMusic})
    public void onClick(View view) {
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
