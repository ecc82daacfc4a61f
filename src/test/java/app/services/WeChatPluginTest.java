/*
 * Starts the app's MainActivity and talks to its WeChatApi channels with the standard codec,
 * checking the installed check, the OS version and the login flow end to end. initSpecialSDK on
 * the main method channel is sent first with the app id. Replies are collected in a single list,
 * and the login reply can only appear after both started activities have been created.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import com.pelrofen.mifengaixue.MainActivity;
import com.pelrofen.mifengaixue.wxapi.WXEntryActivity;
import com.pelrofen.mifengaixue.wxapi.WeChatStandIn;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatPluginTest {
    @Test
    public void theChannelsAnswerTheInstalledCheckTheOsVersionAndTheWeChatLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DartExecutor messenger = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        List<Object> replies = new ArrayList<>();
        new MethodChannel(messenger, "com.pelrofen.mifengaixue/main").invokeMethod("initSpecialSDK", Map.of("wechatAppId", "wx1234567890"));
        BasicMessageChannel<Object> installed = channel(messenger, "isWeChatInstalled");
        // Before WeChatStandIn.install the installed check answers false, and after it the check
        // answers true.
        installed.send(null, replies::add);
        WeChatStandIn.install(app);
        installed.send(null, replies::add);
        // The OS version is "Android" followed by a space and Build.VERSION.RELEASE.
        channel(messenger, "getOsVersion").send(null, replies::add);
        channel(messenger, "login").send(null, replies::add);
        // Android's part: it runs the WeChat app the SDK asks for, then the app's entry it answers.
        Robolectric.buildActivity(com.tencent.mm.plugin.base.stub.WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        // Each activity is built from the intent that was started last, so the order of these two
        // lines follows the order of the starts. Login's reply must equal the AUTH_CODE of the
        // com.tencent.mm WXEntryActivity.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        assertEquals(List.of(List.of(false), List.of(true), List.of("Android " + Build.VERSION.RELEASE),
                List.of(com.tencent.mm.plugin.base.stub.WXEntryActivity.AUTH_CODE)), replies);
    }

    /**
     * Each WeChatApi method has its own channel under this prefix. The replies are lists of
     * booleans and strings, which StandardMessageCodec carries.
     */
    private static BasicMessageChannel<Object> channel(DartExecutor messenger, String method) {
        return new BasicMessageChannel<>(messenger, "dev.flutter.pigeon.wechat.WeChatApi." + method, StandardMessageCodec.INSTANCE);
    }
}
