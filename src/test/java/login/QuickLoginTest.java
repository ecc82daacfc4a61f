/*
 * Robolectric tests that drive the login plug-in through Flutter pigeon message channels against a
 * local CarrierGateway that records each scrip request and log report it receives. One gateway is
 * created by the first setUp, shared by every test in the class and closed after the last one.
 * Each setUp resets the gateway's delay and queues, clears the LoginController singleton and
 * builds a new MainActivity, whose engine the tests message through call(). A test must send init
 * first, so preGetMobile and loginAuth run with the registered app id and key.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Looper;

import app.channel.LoginPlugin;
import app.network.NetworkCallback;
import app.network.NetworkMonitor;

import com.pelrofen.mifengaixue.MainActivity;

import gateway.CarrierGateway;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import sdk.StateHolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quicklogin.LoginController;


@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    /**
     * Registered with the gateway in setUp, so init with this pair and APP_KEY is accepted.
     */
    private static final String APP_ID = "300011";
    private static final String APP_KEY = "key-300011";

    /**
     * Static so that one gateway serves every test; setUp creates it only while it is null.
     */
    private static CarrierGateway gateway;
    /**
     * Replaced on each setUp; aSetupFailureIsAnsweredWithTheError swaps in a bare engine.
     */
    private FlutterEngine engine;

    @AfterClass
    public static void stopGateway() {
        gateway.close();
        // Clearing the field lets a later run of the class start a new gateway, because setUp
        // tests for null.
        gateway = null;
    }

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a new Application, so the signature and the gateway hosts
        // are set again on every setUp.
        Application app = RuntimeEnvironment.getApplication();
        // An installed app is signed; the scrip request sends the MD5 of its certificate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0123456789abcdef")};
        if (gateway == null) {
            gateway = CarrierGateway.start(0);
            gateway.apps.put(APP_ID, APP_KEY);
        }
        // Called on every setUp, unlike the start, because the application object changes between
        // tests.
        gateway.configure(app);
        // aSlowGatewayIsAnsweredWithATimeoutOnce sets a 2000 ms delay, and it would carry over to
        // later tests without this reset.
        gateway.delayMillis = 0;
        // Leftover requests would otherwise be polled by the next test and give it the wrong
        // authType.
        gateway.scripRequests.clear();
        gateway.logReports.clear();
        // The SDK's configuration singleton reads the gateway's hosts when it is made.
        LoginController.instance = null;
        // The start registers the plug-in on the activity's engine.
        engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
    }

    /** Sends one pigeon message and waits (running the main looper) for its reply. */
    private Object call(String method, Object message) throws InterruptedException {
        // The reply callback appends here, so the list's size tells whether an answer has come.
        List<Object> replies = new ArrayList<>();
        // The channel name follows pigeon's "dev.flutter.pigeon.<api>.<method>" form, so the
        // plug-in's handler for that method answers.
        new BasicMessageChannel<>(engine.getDartExecutor(), "dev.flutter.pigeon.quicklogin.QuickLoginApi." + method,
                StandardMessageCodec.INSTANCE).send(message, replies::add);
        // At most 200 rounds of 50 ms, about 10 s. idle() runs the main-thread tasks that deliver
        // the reply, and the sleep gives the gateway's threads time to answer.
        for (int i = 0; i < 200 && replies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    /**
     * A success reply is a one-element list whose element is JSON text; an error reply has three
     * elements instead.
     */
    private JSONObject result(Object reply) throws Exception {
        List<?> list = (List<?>) reply;
        assertEquals(1, list.size());
        return new JSONObject((String) list.get(0));
    }

    @Test
    public void preGetMobileThenLoginAuthGetTheNumberAndAToken() throws Exception {
        // init answers with a one-element list holding null.
        assertEquals(Arrays.asList((Object) null), call("init", Arrays.asList(APP_ID, APP_KEY)));

        JSONObject number = result(call("preGetMobile", null));
        assertEquals("103000", number.getString("resultCode"));
        assertEquals(gateway.phone, number.getString("securityphone"));
        // poll waits up to 5 s; a null result would fail on getString.
        JSONObject pre = gateway.scripRequests.poll(5, TimeUnit.SECONDS);
        assertEquals("pre", pre.getString("authType"));

        // The loginAuth that follows preGetMobile is expected to reach the gateway as authType
        // "authz".
        JSONObject login = result(call("loginAuth", null));
        assertEquals("103000", login.getString("resultCode"));
        assertTrue(login.getString("token").startsWith("token-"));
        assertEquals("authz", gateway.scripRequests.poll(5, TimeUnit.SECONDS).getString("authType"));

        // Each call's log report reaches the gateway with the call's interface and result code.
        JSONObject report = gateway.logReports.poll(5, TimeUnit.SECONDS);
        assertNotNull(report);
        // interfaceType carries the gateway path of the call.
        assertEquals("scripAndTokenForHttpsV2", report.getJSONObject("body").getString("interfaceType"));
    }

    @Test
    public void theLongKeyAloneWrapsTheRequestKey() throws Exception {
        call("init", Arrays.asList(APP_ID, APP_KEY));
        // The field is cleared after init; preGetMobile must still give 103000.
        io.sentry.internal.debugmeta.c_2.q().w_3 = null;
        assertEquals("103000", result(call("preGetMobile", null)).getString("resultCode"));
    }

    @Test
    public void unknownAppGetsTheGatewaysCode() throws Exception {
        // 999999 is not in gateway.apps.
        call("init", Arrays.asList("999999", "other-key"));
        JSONObject number = result(call("preGetMobile", null));
        assertEquals(CarrierGateway.UNKNOWN_APP, number.getString("resultCode"));
        assertFalse(number.has("securityphone"));
    }

    @Test
    public void aSecondPreGetMobileIsNotHeldForEightSeconds() throws Exception {
        call("init", Arrays.asList(APP_ID, APP_KEY));
        assertEquals("103000", result(call("preGetMobile", null)).getString("resultCode"));
        // Times only the second call; it must finish in under 5000 ms.
        long start = System.nanoTime();
        assertEquals("103000", result(call("preGetMobile", null)).getString("resultCode"));
        assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) < 5000);
    }

    @Test
    public void aSetupFailureIsAnsweredWithTheError() throws Exception {
        // The plug-in is attached to a new engine rather than the activity's, and gets an AuthFlow
        // from the no-argument constructor. The failure comes back as a three-element pigeon error
        // whose first element ends in "Exception".
        LoginPlugin plugin = new LoginPlugin();
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(plugin);
        plugin.setAuthFlow(new AuthFlow());
        List<?> reply = (List<?>) call("preGetMobile", null);
        assertEquals(3, reply.size());
        assertTrue(((String) reply.get(0)).endsWith("Exception"));
    }

    @Test
    public void theCellularCallbackIsDroppedWhenNoCallIsWaiting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AuthFlow flow = AuthFlow.create(app);
        NetworkMonitor monitor = NetworkMonitor.getInstance(app);
        // The callback is registered for real with a cellular request and stored on the monitor,
        // and the cached session is cleared. The task then runs with no call waiting, and the test
        // expects the monitor field cleared and the callback unregistered.
        NetworkCallback callback = new NetworkCallback(0, monitor, null);
        monitor.getConnectivityManager().requestNetwork(
                new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build(), callback);
        monitor.networkCallback = callback;
        StateHolder.cachedSession.clear();
        new SessionBootstrapTask(flow, 1).a();
        assertNull(monitor.networkCallback);
        assertTrue(shadowOf(monitor.getConnectivityManager()).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void aSlowGatewayIsAnsweredWithATimeoutOnce() throws Exception {
        call("init", Arrays.asList(APP_ID, APP_KEY));
        // The gateway answers after 2 s, while idleFor moves the main looper clock on 8 s so the
        // timeout runs without a real 8 s wait.
        gateway.delayMillis = 2000;
        List<Object> replies = new ArrayList<>();
        new BasicMessageChannel<>(engine.getDartExecutor(), "dev.flutter.pigeon.quicklogin.QuickLoginApi.preGetMobile",
                StandardMessageCodec.INSTANCE).send(null, replies::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, replies.size());
        assertEquals(AuthFlow.TIMEOUT_CODE, result(replies.get(0)).getString("resultCode"));
        // The gateway's late answer is dropped.
        gateway.scripRequests.poll(5, TimeUnit.SECONDS);
        // 2500 ms is longer than the 2000 ms delay, so the late answer has arrived. idle() would
        // deliver a second reply if the plug-in sent one.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, replies.size());
    }
}
