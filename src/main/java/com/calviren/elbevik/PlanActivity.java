/*
 * Builds a custom burn-in plan from one strategy audio passed in as title, imageUrl and source.
 * The user picks a volume on a 0 to 100 slider and types a duration in minutes. Confirming returns
 * RESULT_OK with isDefault false plus voice, time, source and imageUrl. The last two are echoed
 * unchanged from the launching Intent.
 */
package com.calviren.elbevik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用一首攻略音频定制煲机计划：选音量和时长（分钟），返回 voice、time、source、imageUrl
 */
public class PlanActivity extends BaseActivity {

    private RelativeLayout rl_back;
    private ImageView iv_img;
    private TextView tv_title;
    private SeekBar sb_voice;
    private EditText et_time;
    private Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_title = (TextView) findViewById(R.id.tv_title);
        sb_voice = (SeekBar) findViewById(R.id.sb_voice);
        et_time = (EditText) findViewById(R.id.et_time);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        // Kept final so the confirm listener can read the incoming source and imageUrl when it
        // builds the result.
        final Intent intent = getIntent();
        tv_title.setText(intent.getStringExtra("title"));
        ImageLoader.getInstance().displayImage(intent.getStringExtra("imageUrl"), iv_img);
        // Volume ranges from 0 to 100 with 30 preselected, so the returned voice is the slider
        // progress in that range.
        sb_voice.setMax(100);
        sb_voice.setProgress(30);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int time;
                try {
                    // Blank, non-numeric or out-of-int-range input throws and becomes 0, which the
                    // check below rejects just like a typed 0 or a negative number. For example,
                    // "45" passes as 45 minutes, while "abc" or "-5" shows the toast.
                    time = Integer.parseInt(et_time.getText().toString().trim());
                } catch (NumberFormatException e) {
                    time = 0;
                }
                if (time <= 0) {
                    Toast.makeText(PlanActivity.this, "请输入煲机时长（分钟）", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("isDefault", false);
                data.putExtra("voice", sb_voice.getProgress());
                data.putExtra("time", time);
                data.putExtra("source", intent.getStringExtra("source"));
                data.putExtra("imageUrl", intent.getStringExtra("imageUrl"));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
