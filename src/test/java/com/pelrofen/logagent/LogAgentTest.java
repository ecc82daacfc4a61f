/*
 * Runs the log agent end to end against a local analytics server on port 10010. The first test
 * sets the callbacks and the user, initialises the agent and records a click action. It then
 * checks the message the server got, the device id in the hello, the send callback, that the
 * acknowledged row left the cache, and that a server push is logged. The second test initialises
 * with no server running, so a page view stays in the cache. It then starts the server and fires
 * the activity-started callback, which sends the kept row and empties the cache.
 */
package com.pelrofen.logagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsServer;
import android.app.Application;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogAgentTest {

    @Test
    public void actionIsStoredDeliveredAcknowledgedAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<Object[]> sends = new LinkedBlockingQueue<>();
        BlockingQueue<String> logs = new LinkedBlockingQueue<>();
        // The port matches the one in the address given to Init, so the agent's connection reaches
        // this server.
        try (AnalyticsServer server = AnalyticsServer.start(10010)) {
            // Keeps four of the callback's five arguments; index 1 is read below as the message
            // with the data array, and index 3 is the success flag.
            LogAgent.setSendMsgCallback((sent, reply, status, hasHeader, success) ->
                    sends.add(new Object[]{sent, reply, status, success}));
            LogAgent.setLogLevel(1);
            // The listener collects the lines the agent logs; the push check at the end waits for
            // one of them.
            LogAgent.setISSocketSDKLogerListener((level, log) -> logs.add(log));
            LogAgent.updateBaseInfo("user-1", "store");
            // Init must return 0 with this address, device id, key and version.
            assertEquals(0, LogAgent.Init(app, "msg-sandbox.analytics.example:10010", "device-1", "app-key", "2.3.0"));

            // The event lands in api_content.data with the page under pi, the action under ai and
            // the extra JSON under d, next to a base object that holds uid and version.
            LogAgent.action("HomePage", "click_start", LogAgent.json().add("k", "v").get());

            JSONObject received = server.received.poll(10, TimeUnit.SECONDS);
            assertNotNull("the server got no message", received);
            JSONObject content = received.getJSONObject("api_content");
            JSONObject event = content.getJSONArray("data").getJSONObject(0);
            assertEquals("HomePage", event.getString("pi"));
            assertEquals("click_start", event.getString("ai"));
            assertEquals("v", event.getJSONObject("d").getString("k"));
            assertEquals("user-1", content.getJSONObject("base").getString("uid"));
            assertEquals("2.3.0", content.getJSONObject("base").getString("version"));
            // The device id given to Init arrives in the connection's hello.
            assertEquals("device-1", server.hellos.poll(1, TimeUnit.SECONDS).getString("device"));

            Object[] send = sends.poll(10, TimeUnit.SECONDS);
            assertNotNull("no send was reported", send);
            assertEquals(true, send[3]);
            assertEquals("click_start", ((JSONObject) send[1]).getJSONArray("data").getJSONObject(0).getString("ai"));
            // A new DBCache on the same application sees the agent's rows, so an empty list shows
            // the ack removed the sent row.
            List<LogData> left = new DBCache(app).loadFromCache(0);
            assertTrue("the acknowledged row is still cached", left.isEmpty());

            server.push(new JSONObject().put("cmd", "hello"));
            String log;
            // Log lines arrive from other threads and include other text, so this keeps polling
            // until the push's line appears, failing if 10 s pass with no line.
            do {
                log = logs.poll(10, TimeUnit.SECONDS);
                assertNotNull("the push did not arrive", log);
            } while (!log.contains("server push {\"cmd\":\"hello\"}"));
        } finally {
            // The callbacks are static, so they are cleared here for later tests.
            LogAgent.setSendMsgCallback(null);
            LogAgent.setISSocketSDKLogerListener(null);
        }
    }

    @Test
    public void anEventKeptOfflineIsSentWhenTheAppComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<Boolean> sends = new LinkedBlockingQueue<>();
        LogAgent.setSendMsgCallback((sent, reply, status, hasHeader, success) -> sends.add(success));
        try {
            // No server listens yet, so the page view can't be sent and is kept in the cache.
            LogAgent.Init(app, "msg-sandbox.analytics.example:10010", "device-2", "app-key", "2.3.0");
            LogAgent.pageView("Offline", null);
            // The cached row's logData holds the event, with the page name under pi.
            assertEquals("Offline", new JSONObject(new DBCache(app).loadFromCache(0).get(0).logData).getString("pi"));

            try (AnalyticsServer server = AnalyticsServer.start(10010)) {
                // Firing the started callback, even with a null activity, makes the agent send
                // what it kept, and the server now listening receives it.
                new LogAgentLifecycleCallback().onActivityStarted(null);
                JSONObject received = server.received.poll(10, TimeUnit.SECONDS);
                assertNotNull("the kept event was not sent", received);
                assertEquals("Offline", received.getJSONObject("api_content").getJSONArray("data").getJSONObject(0).getString("pi"));
                assertEquals(true, sends.poll(10, TimeUnit.SECONDS));
                assertTrue(new DBCache(app).loadFromCache(0).isEmpty());
            }
        } finally {
            LogAgent.setSendMsgCallback(null);
        }
    }
}
