package com.pelrofen.mifengaixue.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import app.channel.ReplyHolder;
import app.channel.WeChatApiHolder;
import app.support.LoginRequest;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    private Application app;
    private IWXAPI api;
    /**
     * Replies are collected here so that each test can count and read them.
     */
    private final List<Object> replies = new ArrayList<>();

    @Before
    public void registerWeChat() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Installed first, so the API created next finds the app already in place.
        WeChatStandIn.install(app);
        // what the main channel's initSpecialSDK does
        api = WXAPIFactory.createWXAPI(app, "wx0123456789abcdef", true);
        api.registerApp("wx0123456789abcdef");
        WeChatApiHolder.instance.getValue().api = api;
        // A fresh request is set before each test because loginCallback is static and would
        // otherwise carry over from the previous test.
        WXEntryActivity.loginCallback = new LoginRequest(15, new ReplyHolder(replies::add, 1));
    }

    @Test
    public void refusedLoginRepliesAnError() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        activity.onResp(resp);
        assertEquals(1, replies.size());
        // An error reply is a list whose first item is the exception's simple name and whose
        // second is its message; ERR_AUTH_DENIED is -4, which appears in that message.
        List<?> error = (List<?>) replies.get(0);
        assertEquals("IllegalStateException", error.get(0));
        assertTrue(((String) error.get(1)).contains("WeChat login failed: -4"));
    }

    @Test
    public void answerNotFromWeChatIsIgnored() {
        // A plain intent carries nothing from the SDK, so no response is handled: nothing is
        // replied and loginCallback is kept for a real answer.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent(app, WXEntryActivity.class)).create();
        assertTrue(replies.isEmpty());
        assertFalse(WXEntryActivity.loginCallback == null);
    }
}
