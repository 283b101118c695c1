/*
 * Stand-in for the Umeng social SDK (not served here): the screen WeChat returns to after a sign-in
 * or share. No WeChat client is installed here, so it has nothing to hand on and closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
