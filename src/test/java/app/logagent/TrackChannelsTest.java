/*
 * Drives the track plugin from the host side of its Flutter message channels, the way Dart code
 * would, and checks the event that a local AnalyticsServer on port 10010 receives. initTrack
 * carries the base data and is sent first, then updateVipType, then action. The server then holds
 * one report with the page and action ids and with the action's extra map joined by the type, user
 * status and a session id. The report also carries the base uid, and a separate hello message
 * names the device.
 */
package app.logagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import analytics.AnalyticsServer;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackChannelsTest {
    /**
     * Prefix shared by the channel names; the method name is appended to it.
     */
    private static final String API = "dev.flutter.pigeon.track.TrackHostApi.";

    /**
     * Sends one message on the named channel with the plugin's codec and waits up to ten seconds
     * for the reply. A null reply is stored as "none" because LinkedBlockingQueue refuses null,
     * and a timeout returns null.
     */
    private static Object call(FlutterEngine engine, String method, Object message) throws InterruptedException {
        BlockingQueue<Object> replies = new LinkedBlockingQueue<>();
        new BasicMessageChannel<Object>(engine.getDartExecutor(), API + method, TrackHostApi.getCodec())
                .send(message, reply -> replies.add(reply == null ? "none" : reply));
        return replies.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void anActionFromTheDartSideReachesTheAnalyticsServerWithItsBaseData() throws Exception {
        try (AnalyticsServer server = AnalyticsServer.start(10010)) {
            FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
            engine.getPlugins().add(new FlutterTrackPlugin());
            // A call with no result answers with a one-element list that holds null.
            assertEquals(Collections.singletonList(null), call(engine, "initTrack",
                    Arrays.asList(true, "domain", "device-9", "user-9", "client-app", "3.1.0", "vendor")));
            assertEquals(Collections.singletonList(null), call(engine, "updateVipType", Arrays.asList("vip")));
            assertEquals(Collections.singletonList(null), call(engine, "action",
                    Arrays.asList("click_buy", "Shop", "button", null, null, Collections.singletonMap("sku", "42"))));

            JSONObject received = server.received.poll(10, TimeUnit.SECONDS);
            assertNotNull(received);
            JSONObject content = received.getJSONObject("api_content");
            JSONObject event = content.getJSONArray("data").getJSONObject(0);
            // pi and ai carry the page and action names given to action.
            assertEquals("Shop", event.getString("pi"));
            assertEquals("click_buy", event.getString("ai"));
            JSONObject data = event.getJSONObject("d");
            assertEquals("42", data.getString("sku"));
            assertEquals("button", data.getString("type"));
            assertEquals("vip", data.getString("user_status"));
            // Only the length of the session id, 24 characters, is checked.
            assertEquals(24, data.getString("sessionID").length());
            assertEquals("user-9", content.getJSONObject("base").getString("uid"));
            // The device id from initTrack reaches the server in a separate hello message.
            assertEquals("device-9", server.hellos.poll(1, TimeUnit.SECONDS).getString("device"));
        }
    }
}
