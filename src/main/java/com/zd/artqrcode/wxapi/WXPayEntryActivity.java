/*
 * Receives WeChat's payment callback intent and has the shared WxPayHelp.api parse it against this
 * handler. A pay-type response is forwarded to WxPayHelp.instance before the screen closes.
 * onCreate and onNewIntent both route through handle, so a callback sent to an instance that is
 * already open is processed too.
 */
package com.zd.artqrcode.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zd.artqrcode.pay.wxpay.WxPayHelp;

/**
 * The screen WeChat calls back with a payment result; it hands the result to the helper of the latest
 * pay call and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest callback instead of the one that first
        // created the activity.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // If there is no api, or the api does not handle the intent, the screen closes here rather
        // than waiting on onResp.
        if (WxPayHelp.api == null || !WxPayHelp.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses reach the helper, and only while an instance exists; every response
        // still closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && WxPayHelp.instance != null) {
            WxPayHelp.instance.onPayResponse(resp);
        }
        finish();
    }
}
