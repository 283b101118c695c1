/*
 * Hosts a VipFragment inside layout_main, passing it the serializable "userCoupon" extra from the
 * intent. It also handles the back button and the tv_code link, which opens ExchangeCodeActivity.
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
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.VipFragment;
import com.elbevik.baoji.helper.AppRouteHelper;

import java.io.Serializable;

public class VipCenterActivity extends BaseMediaActivity {
    @BindView(R.id.btn_nav_back) ImageView btnNavBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);


        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again would stack a second copy.
        if (savedInstanceState != null) return;
        FragmentManager fmr = getSupportFragmentManager();
        FragmentTransaction transaction = fmr.beginTransaction();
        // If the extra is absent, null is passed.
        Fragment fragment = VipFragment.newInstance(getUserCouponItem());
        transaction.add(R.id.layout_main, fragment, "");
        transaction.commit();
    }

    /**
     * Defaults to 0 when the "tab_index" extra is not set.
     */
    private int getTabIndex() {return getIntent().getIntExtra("tab_index", 0);}
    private Serializable getUserCouponItem(){return getIntent().getSerializableExtra("userCoupon");};

    @OnClick({R.id.btn_nav_back, R.id.tv_code})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_nav_back:{
                VipCenterActivity.this.finish();
                break;
            }
            case R.id.tv_code: {
                AppRouteHelper.routeTo(getContext(), ExchangeCodeActivity.class);
                break;
            }
        }
    }
}
