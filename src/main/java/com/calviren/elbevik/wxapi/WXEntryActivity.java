/*
 * Takes all WeChat callback handling unchanged from the Umeng WXCallbackActivity.
 */
package com.calviren.elbevik.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
