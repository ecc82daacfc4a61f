package com.pelrofen.mifengaixue.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.channel.WeChatApiHolder;
import app.support.LoginRequest;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Where WeChat answers the app: the WeChat API reads the answer from the intent, and the answer
 * of a login goes to loginCallback as a result, the auth code or a failure.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** The pending WeChat login; the login call sets it before the request goes out. */
    public static LoginRequest loginCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        IWXAPI api = ((WeChatApiHolder) WeChatApiHolder.lazyApi.getValue()).api;
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LoginRequest callback = loginCallback;
        if (resp instanceof SendAuth.Resp && callback != null) {
            loginCallback = null;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callback.invoke(((SendAuth.Resp) resp).code);
            } else {
                callback.invoke(kotlin.ResultKt.createFailure(
                        new IllegalStateException("WeChat login failed: " + resp.errCode + " " + resp.errStr)));
            }
        }
        finish();
    }
}
