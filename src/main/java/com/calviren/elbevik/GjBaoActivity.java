package com.calviren.elbevik;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.calviren.elbevik.frament.audition.DefaultPlanFragment;

/**
 * 高级煲机：选择一个默认煲机计划，选中后由 DefaultPlanAdater 返回 RESULT_OK（isDefault、music、goalTime）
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
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, new DefaultPlanFragment());
        }
    }
}
