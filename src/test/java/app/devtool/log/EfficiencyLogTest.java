/*
 * Checks that development-tool efficiency logs, posted through a CallbackDispatcher on the main
 * looper, reach a local analytics server through LogAgent. Three logs are posted and the looper is
 * drained. Received batches are then scanned until all three events arrive or the time runs out.
 */
package app.devtool.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import analytics.AnalyticsServer;
import android.os.Looper;

import app.bridge2.DispatchRunnable;
import com.pelrofen.logagent.LogAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EfficiencyLogTest {

    @Test
    public void devToolLogsPostedThroughTheDispatcherReachTheLogServer() throws Exception {
        try (AnalyticsServer server = AnalyticsServer.start(10010)) {
            // LogAgent is pointed at the local server's port 10010, and 0 is the asserted result
            // of Init.
            assertEquals(0, LogAgent.Init(RuntimeEnvironment.getApplication(), "msg-sandbox.analytics.example:10010", "device-6", "app-key", "2.3.0"));
            CallbackDispatcher dispatcher = new CallbackDispatcher();
            dispatcher.mainHandler.post(new DispatchRunnable(dispatcher,
                    new OfflineEfficiencyLog("home", "1.0.0", "1.1.0", "full", "http://pkg.example/home.zip", 2048L, 35L)));
            dispatcher.mainHandler.post(new DispatchRunnable(dispatcher,
                    new MergeEfficiencyLog("home", "1.1.0", "1.2.0", "http://pkg.example/home.patch", 4096L, 12L)));
            dispatcher.mainHandler.post(new DispatchRunnable(dispatcher, new InterfaceAccessLog(250L)));
            // idle runs the three posted runnables on the main looper before polling starts.
            shadowOf(Looper.getMainLooper()).idle();

            Map<String, JSONObject> events = new HashMap<>();
            long end = System.currentTimeMillis() + 15000;
            // Polls one second at a time for up to 15 seconds. A batch may hold other events, so
            // only entries whose pi is CSDevelopmentTool are kept, keyed by their ai name.
            while (events.size() < 3 && System.currentTimeMillis() < end) {
                JSONObject received = server.received.poll(1, TimeUnit.SECONDS);
                if (received == null) {
                    continue;
                }
                JSONArray data = received.getJSONObject("api_content").getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject event = data.getJSONObject(i);
                    if ("CSDevelopmentTool".equals(event.getString("pi"))) {
                        events.put(event.getString("ai"), event.getJSONObject("d"));
                    }
                }
            }
            JSONObject offline = events.get("offline_efficiency");
            assertNotNull("offline_efficiency not received", offline);
            assertEquals("1.0.0", offline.getString("from_version"));
            // Numeric fields arrive as strings, so 2048L is read back as "2048".
            assertEquals("2048", offline.getString("pkg_size"));
            assertEquals("full", offline.getString("pkg_type"));
            JSONObject merge = events.get("merge_efficiency");
            assertNotNull("merge_efficiency not received", merge);
            // pkg_type is patch even though the merge log is built without a type argument.
            assertEquals("patch", merge.getString("pkg_type"));
            assertEquals("1.2.0", merge.getString("to_version"));
            JSONObject access = events.get("interface_access");
            assertNotNull("interface_access not received", access);
            assertEquals("250", access.getString("time"));
        }
    }
}
