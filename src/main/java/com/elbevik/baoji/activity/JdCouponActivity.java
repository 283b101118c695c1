/*
 * Hosts a single JdCouponFragment in layout_main.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.JdCouponFragment;

public class JdCouponActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jd_coupon);
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // another here would put a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment frag = JdCouponFragment.newInstance();
        // The fragment is added with an empty tag, so a tag lookup cannot single it out later.
        String tag = "";
        ft.add(R.id.layout_main, frag, tag);
        ft.commit();
    }
}
