/*
 * Hosts the senior burn-in choice, placing a default-plan fragment and a strategy list fragment in
 * two containers. Any RESULT_OK that comes back is passed straight on to this screen's own caller
 * before it closes.
 */
package com.calviren.elbevik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.calviren.elbevik.frament.audition.AuditionFragment;
import com.calviren.elbevik.frament.audition.DefaultPlanFragment;

/**
 * 高级煲机：选择一个默认煲机计划，选中后由 DefaultPlanAdater 返回 RESULT_OK（isDefault、music、goalTime）；
 * 或选一篇攻略，经 PlanActivity 定制后把它的结果（isDefault 为 false）原样返回
 */
public class GjBaoActivity extends BaseActivity {

    private RelativeLayout rl_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gj_bao);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fragments are added only on a fresh start. After recreation the fragment manager
        // restores them, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, new DefaultPlanFragment());
            loadRootFragment(R.id.fl_strategy, AuditionFragment.newInstance("1", AuditionFragment.TYPE_SENIOR));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is forwarded, using the same Intent. A cancelled child result leaves this
        // screen open so another choice can be made.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
