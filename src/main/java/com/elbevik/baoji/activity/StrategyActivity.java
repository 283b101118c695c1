/*
 * Shows a titled screen whose body is a single InsongTabFragment placed in layout_main; the back
 * button closes the screen.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.InsongTabFragment;

public class StrategyActivity extends BaseMediaActivity {
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_strategy);

        tvNavTitle.setText("煲机攻略");

        // A new fragment is added on first creation with an empty tag. "5" and the row layout are
        // passed through unchanged.
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the fragment added earlier, so adding
            // again would stack a second copy.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.layout_main, InsongTabFragment.newInstance("5", R.layout.listitem_insong_sm_left).setPosId("YOUR_AD_POS_ID"), "");
            ft.commit();
        }
    }

    @OnClick(R.id.btn_nav_back)
    public void onBack() {
        finish();
    }
}
