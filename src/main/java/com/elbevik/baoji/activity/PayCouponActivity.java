/*
 * Shows the user's coupon list by placing a UserCouponFragment in the layout_main container when
 * the screen is first created. The back button only closes the activity.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.UserCouponFragment;

public class PayCouponActivity extends BaseActivity {

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_coupon);
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // again here would put a second copy on screen.
        if (savedInstanceState != null) return;
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.add(R.id.layout_main, UserCouponFragment.newInstance(), "");
        mFragmentTransaction.commit();
    }

    /**
     * getIntExtra gives 0 when the starting intent carries no "from" extra.
     */
    public int getIntentFrom(){
        return getIntent().getIntExtra("from",0);
    }

    @OnClick(R.id.btn_nav_back)
    public void onClick() {
        finish();
    }
}
