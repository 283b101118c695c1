/*
 * Hosts a TabUsercenterFragment inside layout_main. The fragment is added only on a fresh start;
 * when savedInstanceState is present the fragment manager restores the earlier one, and adding
 * again would stack a second copy.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.TabUsercenterFragment;

public class UserCenterActivity extends BaseActivity {

    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);

        if (savedInstanceState != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        TabUsercenterFragment fragment = new TabUsercenterFragment();
        ft.add(R.id.layout_main, fragment, "");
        ft.commit();
    }
}
