// Stands in for the WeChat app's entry point (package com.tencent.mm), which the WeChat SDK starts
// with a request. It answers an auth request at once, as a user who agrees would: a SendAuth
// response with an auth code and the request's state, sent back through the SDK's own channel to
// the asking app's .wxapi.WXEntryActivity. Tests and the host example install the package.
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXEntryActivity extends Activity {
    /** The auth code every answer carries. */
    public static final String AUTH_CODE = "standin-auth-code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        SendAuth.Req req = new SendAuth.Req(intent.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = AUTH_CODE;
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = intent.getStringExtra("_mmessage_appPackage");
        args.content = "weixin://sendresp?appid=" + req.openId;
        args.bundle = bundle;
        MMessageActV2.send(this, args);
        finish();
    }
}
