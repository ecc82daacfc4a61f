/*
 * Tests the main method channel by sending real calls through a MethodChannel on the activity's
 * Flutter engine and recording each reply. A Robolectric-built MainActivity supplies the engine,
 * and call turns every reply into one comparable value. The cases cover value-returning methods,
 * SDK setup, URL parameters derived from the locale, sharing a file through the FileProvider,
 * actions that answer null, and the error reply when no activity can take an intent.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import app.config.AppConfig;
import app.util.CryptoUtils;
import com.pelrofen.mifengaixue.MainActivity;
import io.flutter.plugin.common.MethodChannel;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The main channel's jobs, called the way the Dart side calls them: through the engine's messenger. */
@RunWith(RobolectricTestRunner.class)
public class MainChannelTest {
    private MainActivity activity;
    private Locale locale;

    @Before
    public void start() {
        // One test changes the default locale, so it is saved here and put back in restore.
        locale = Locale.getDefault();
        // setup drives the activity through create, start and resume before its Flutter engine is
        // used.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
    }

    /** The reply: the success value, "notImplemented", or "error:<code>". */
    private Object call(String method, Object arguments) {
        // The value starts as "no reply", so a handler that has not answered by the time
        // invokeMethod returns shows as that string. Null would be ambiguous, since null is a
        // valid success value here.
        AtomicReference<Object> answer = new AtomicReference<>("no reply");
        new MethodChannel(activity.getFlutterEngine().getDartExecutor(), MainChannelHandler.CHANNEL)
                .invokeMethod(method, arguments, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer.set(result);
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        answer.set("error:" + code);
                    }

                    @Override
                    public void notImplemented() {
                        answer.set("notImplemented");
                    }
                });
        return answer.get();
    }

    @Test
    public void brandInfoAndEncryptString() {
        assertEquals(Collections.singletonMap("brand", Build.BRAND), call("brandInfo", null));
        assertEquals(Collections.singletonMap("keyword", CryptoUtils.INSTANCE.encode("abc")),
                call("encryptString", Collections.singletonMap("keyword", "abc")));
        // An empty keyword yields an empty map rather than the encoding of an empty string.
        assertEquals(Collections.emptyMap(), call("encryptString", Collections.singletonMap("keyword", "")));
        assertEquals("notImplemented", call("noSuchMethod", null));
    }

    @Test
    public void initSdkStoresTheSandboxChoiceAndInitSpecialSdkRegistersWeChat() {
        // The sandbox flag sent here is read back through AppConfig. The WeChat app id leaves an
        // API object in WeChatApiHolder.
        assertEquals(Collections.singletonMap("initSDK", true), call("initSDK", Collections.singletonMap("isSandbox", true)));
        assertTrue(AppConfig.isSandbox());
        assertEquals(Collections.singletonMap("initSpecialSDK", true),
                call("initSpecialSDK", Collections.singletonMap("wechatAppId", "wx0123456789")));
        assertNotNull(WeChatApiHolder.instance.getValue().api);
    }

    @Test
    public void urlGeneralParamsGiveTraditionalChineseForTaiwan() {
        Locale.setDefault(Locale.TAIWAN);
        // Locale.TAIWAN has language zh and country TW, and the reply gives them as tw and zh-tw.
        Map<?, ?> params = (Map<?, ?>) call("url_general_params", null);
        assertEquals("tw", params.get("country"));
        assertEquals("zh-tw", params.get("lang"));
        assertEquals("android", params.get("platform"));
        assertTrue(((String) params.get("app_package")).startsWith(activity.getPackageName() + "@"));
    }

    @Test
    public void getApkChannelAndWebOfflineVersionAnswerEvenWithoutData() {
        // With no channel data the reply is a map whose channel value is null, not an empty map;
        // singletonMap allows that null value.
        assertEquals(Collections.singletonMap("channel", null), call("getApkChannel", null));
        assertEquals(Collections.emptyMap(), call("webOfflineVersion", null));
    }

    @Test
    public void shareLogFileSharesTheZipThroughTheFileProvider() throws Exception {
        File zip = new File(activity.getFilesDir(), "log.zip");
        try (FileOutputStream out = new FileOutputStream(zip)) {
            out.write(1);
        }
        // The call answers with a null success after it starts the chooser.
        assertNull(call("shareLogFile", Collections.singletonMap("filePath", zip.getPath())));
        Intent chooser = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The file is reached through the chooser's wrapped send intent, whose stream is a content
        // URI under the package's FileProvider authority.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
        // No second activity was started, so sharing launches exactly one chooser.
        assertNull(Shadows.shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void actionMethodsAnswerOnceDone() {
        assertNull(call("openWebViewDebug", Collections.singletonMap("openWebViewDebug", true)));
        assertNull(call("openAppStore", null));
        assertNull(call("openAppSettings", null));
        // Even without a filePath argument, shareLogFile answers with a null success rather than
        // an error.
        assertNull(call("shareLogFile", Collections.emptyMap()));
        assertNull(call("moveToBackground", null));
    }

    @Test
    public void storeAndSettingsThatNoAppOpensAnswerAnError() {
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The handler reports it as an error whose code is the method
        // name.
        Shadows.shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("error:openAppStore", call("openAppStore", null));
        assertEquals("error:openAppSettings", call("openAppSettings", null));
    }
}
