/*
 * Hosts a ShaoDrawerFragment in layout_main below a back button, adding the fragment only when the
 * activity is first created.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.ShaoDrawerFragment;

public class ShaoDrawerActivity extends BaseMediaActivity {

    /**
     * Bound by the generated view binding, which also routes its clicks to onClickBack.
     */
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shao_drawer);
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment is added only on a fresh start; a restored one is kept.
            fragmentTransaction.add(R.id.layout_main, ShaoDrawerFragment.newInstance(), "");
            fragmentTransaction.commit();
        }
    }

    /**
     * Closes this screen and returns to the previous one.
     */
    @OnClick(R.id.btn_nav_back)
    public void onClickBack(View view) {
        finish();
    }

}
