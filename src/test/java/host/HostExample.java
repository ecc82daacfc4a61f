package host;

import analytics.AnalyticsServer;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import app.logagent.TrackHostApi;
import app.services.MonitorApi;
import com.pelrofen.mifengaixue.MainActivity;
import com.pelrofen.mifengaixue.wxapi.WeChatStandIn;
import gateway.CarrierGateway;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import pkgserver.PackageServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The host example: boots the app under Robolectric and plays the Dart side. Each line of standard
 * input is `<channel> <method> <JSON arguments>` for a method channel, or `<channel> <JSON message>`
 * for a pigeon channel (a name starting with dev.flutter.pigeon.). It is sent through the engine's
 * messenger and the decoded reply, the error, or that no handler answered is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private static final String PIGEON = "dev.flutter.pigeon.";
    private static final long WAIT_MILLIS = 15_000;
    /** The app the carrier gateway stand-in knows (quick-login init takes [appId, appKey]). */
    private static final String QUICK_LOGIN_APP_ID = "300011";
    private static final String QUICK_LOGIN_APP_KEY = "key-300011";
    private static boolean movedToBack;
    /** What the app did while a line was answered, printed after the reply. */
    private static final List<String> actions = new ArrayList<>();

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(HostExample.class, "play"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        // The servers the app talks to, on the loopback addresses stubs/hosts gives their names,
        // and the WeChat app that answers a login.
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsServer.start(443);
        AnalyticsServer.start(10010);
        PackageServer.start();
        CarrierGateway.start(443).apps.put(QUICK_LOGIN_APP_ID, QUICK_LOGIN_APP_KEY);
        // An installed app is signed: the quick login sends the MD5 of its certificate.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
        WeChatStandIn.install(app);
        // Frames come when the main looper's clock reaches them, about every 16 ms as on a device.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor messenger = activity.getFlutterEngine().getDartExecutor();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                String answer = send(messenger, line, app);
                startActivities(app);
                System.out.println(line + "\n  -> " + answer);
                printActions(activity);
            }
        }
    }

    private static String send(DartExecutor messenger, String line, Application app) throws JSONException, InterruptedException {
        String[] parts = line.split("\\s+", 2);
        String channel = parts[0];
        String rest = parts.length > 1 ? parts[1] : "";
        String[] answer = new String[1];
        if (channel.startsWith(PIGEON)) {
            Object message = rest.isEmpty() ? null : toJava(new JSONTokener(rest).nextValue());
            new BasicMessageChannel<>(messenger, channel, codecFor(channel)).send(message,
                    reply -> answer[0] = reply == null ? "no handler answered" : "reply: " + show(reply));
        } else {
            String[] call = rest.split("\\s+", 2);
            Object arguments = call.length > 1 ? toJava(new JSONTokener(call[1]).nextValue()) : null;
            new MethodChannel(messenger, channel).invokeMethod(call[0], arguments, new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    answer[0] = "reply: " + show(result);
                }

                @Override
                public void error(String code, String message, Object details) {
                    answer[0] = "error: " + code + " " + message + (details == null ? "" : " " + show(details));
                }

                @Override
                public void notImplemented() {
                    answer[0] = "no handler answered";
                }
            });
        }
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        // The main looper's clock moves on as on a device, so frame callbacks that post themselves
        // again run once per frame.
        while (answer[0] == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            startActivities(app);
            Thread.sleep(16);
        }
        return answer[0] != null ? answer[0] : "no reply within " + WAIT_MILLIS / 1000 + " s";
    }

    /**
     * Notes each activity the app started, and does the host's part where the intent names an
     * activity class on this class path (the WeChat app stand-in, the app's own WeChat entry): it
     * creates that activity with the intent, as Android would.
     */
    private static void startActivities(Application app) {
        for (Intent intent = Shadows.shadowOf(app).getNextStartedActivity(); intent != null;
                intent = Shadows.shadowOf(app).getNextStartedActivity()) {
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            actions.add("  started: " + describe(intent) + (inner == null ? "" : " with " + describe(inner)));
            try {
                Class<?> target = intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
                if (target != null && Activity.class.isAssignableFrom(target)) {
                    Robolectric.buildActivity(target.asSubclass(Activity.class), intent).create();
                }
            } catch (ClassNotFoundException e) {
                // an activity of another app that has no stand-in here
            }
        }
    }

    /** Prints what the app did meanwhile, and the task going to the back. */
    private static void printActions(MainActivity activity) {
        for (String action : actions) {
            System.out.println(action);
        }
        actions.clear();
        if (!movedToBack && Shadows.shadowOf(activity).isTaskMovedToBack()) {
            movedToBack = true;
            System.out.println("  task moved to back");
        }
    }

    private static String describe(Intent intent) {
        return (intent.getComponent() == null ? "" : intent.getComponent().getClassName() + " ") + intent.getAction() + " " + intent.getDataString() + " flags=0x" + Integer.toHexString(intent.getFlags())
                + (intent.getExtras() == null ? "" : " extras=" + intent.getExtras());
    }

    /** The codec of each pigeon API, by the channel name's prefix. */
    @SuppressWarnings("unchecked")
    private static MessageCodec<Object> codecFor(String channel) {
        if (channel.startsWith(PIGEON + "monitor.")) {
            return MonitorApi.Companion.getCodec();
        }
        if (channel.startsWith(PIGEON + "track.")) {
            return (MessageCodec<Object>) TrackHostApi.getCodec();
        }
        return StandardMessageCodec.INSTANCE;
    }

    private static Object toJava(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static String show(Object value) {
        Object json = toJson(value);
        return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
    }

    /** Lists and maps as JSON, a value JSON can't show (a pigeon data class) by its own toString(). */
    private static Object toJson(Object value) {
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return new JSONObject(map);
        }
        Object wrapped = JSONObject.wrap(value);
        return wrapped != null || value == null ? wrapped : value.toString();
    }
}
