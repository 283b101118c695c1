/*
 * Shows a fixed title and adds a TabEvalueFragment created with argument 1 into ly_main; the back
 * button finishes the activity.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.TabEvalueFragment;

public class EvalBrandActivity extends BaseActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ly_main)
    LinearLayout lyMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalute_brand);
        tvTitle.setText("寻机（旧）");
        // On recreation the fragment manager puts back the fragment added the first time, and
        // adding it here as well would show two.
        if (savedInstanceState != null) return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.ly_main, TabEvalueFragment.newInstance(1), "");
        fragmentTransaction.commit();
    }

    @OnClick({R.id.btn_nav_back})
    public void onClick(View view) {
        // Only the back button is bound to this handler, so no other id reaches the switch.
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
        }
    }
}
