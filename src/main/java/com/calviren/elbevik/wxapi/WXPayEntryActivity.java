/*
 * Receives the WeChat pay result, posts it as an AppPayEvent on the default EventBus, and
 * finishes. A fresh launch and a reused instance both pass their intent to handleIntent, which
 * calls back onReq or onResp.
 */
package com.calviren.elbevik.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elbevik.baoji.event.AppPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：微信在 wxapi 包中查找这个类名，结果以 AppPayEvent 发出
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with a null app id; here it is used only to handle incoming intents.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest result when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 错误码为空表示支付成功
            String errorCode = resp.errCode == BaseResp.ErrCode.ERR_OK ? null : String.valueOf(resp.errCode);
            EventBus.getDefault().post(new AppPayEvent(errorCode, resp.errStr));
        }
        // Finishes after every response, pay or not, so the activity never stays on screen.
        finish();
    }
}
