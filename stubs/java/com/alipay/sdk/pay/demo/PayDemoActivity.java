/*
 * Stand-in for the Alipay SDK's pay screen (com.alipay.sdk.pay.demo, not served here): it hands the
 * order of the chosen "type" to PayTask, which answers not paid here, shows that answer and closes.
 */
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayDemoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        Map<String, String> result = new PayTask(this).payV2("type=" + type, true);
        TextView tv = new TextView(this);
        tv.setText(result.get("memo"));
        setContentView(tv);
        Toast.makeText(this, result.get("memo"), Toast.LENGTH_SHORT).show();
        setResult("9000".equals(result.get("resultStatus")) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
