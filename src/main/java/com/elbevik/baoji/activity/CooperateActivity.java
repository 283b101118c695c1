/*
 * Shows a titled screen that hosts one CooperateFragment, built from the sub_type and url extras
 * of the launching intent. The title comes from the title extra, and the back button closes the
 * screen.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.CooperateFragment;

public class CooperateActivity extends BaseMediaActivity {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmcc);
        // Missing extras come back as null from getStringExtra and are passed on unchanged to the
        // title view and the fragment.
        String subType = getIntent().getStringExtra("sub_type");
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        // The title is set on every creation, but the fragment is added only on a fresh start.
        // After recreation the fragment manager restores the earlier fragment itself, so adding it
        // again would stack a second copy in layout_main.
        if (savedInstanceState != null) return;
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        CooperateFragment cooperateFragment = CooperateFragment.newInstance(subType, url);
        fragmentTransaction.add(R.id.layout_main, cooperateFragment, "");
        fragmentTransaction.commit();
    }

    @OnClick(R.id.btn_nav_back)
    public void onClickBack() {
        finish();
    }
}
