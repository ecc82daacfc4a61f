/*
 * Tests the message center against a local analytics server. It uses a policy that answers fixed
 * identity values and records each callback as a text event. Setting the policy starts connecting
 * its channels. The first test then sees a DNS event, a connect and the server's hello, followed
 * by a send with its ack, a server push and a close. The second sees a failed connect reported and
 * then retried on the main looper. The third sees a channel with an empty device id refused
 * without a retry. next reads the events in order and skips events of other kinds.
 */
package com.pelrofen.issocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsServer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ISSocketMessageCenterTest {
    private static final String CHANNEL = "ch";

    /** Records what the center tells its policy. */
    private static class RecordingPolicy implements ISSocketMessagePolicy {
        /**
         * Callbacks can arrive on the center's own threads, so a blocking queue lets the test
         * thread wait for them.
         */
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        final String server;

        RecordingPolicy(String server) {
            this.server = server;
        }

        public boolean isInternetConnectionAvailable() { return true; }
        /**
         * Every channel resolves to the single host:port given, so the center dials the test
         * server.
         */
        public String[] hostForChannel(String channel) { return new String[]{server}; }
        public boolean isChannelAnonymous(String channel) { return false; }
        public boolean isChannelMonopolize(String channel) { return false; }
        public int platform() { return 2; }
        public int product(String channel) { return 0; }
        public int productProtocolVersion(String channel) { return 1; }
        public String clientApp() { return "app"; }
        public String appVersion() { return "1.0"; }
        public String language() { return "zh"; }
        public String country() { return "CN"; }
        public String userIDForChannel() { return "user"; }
        public String userTokenForChannel() { return "token"; }
        public String deviceIDForChannel() { return "device"; }
        public String[] channels() { return new String[]{CHANNEL}; }
        public void channelDidStartConnect(String channel) { }
        public void channelDidConnect(String channel) { events.add("connect " + channel); }
        public void channelDidDisconnect(String channel, int errorCode, boolean shouldReconnect) {
            events.add("disconnect " + channel + " " + errorCode + " " + shouldReconnect);
        }
        public void channelTokenDidExpired(String channel) { events.add("expired " + channel); }
        public void channelDidResolveDNS(String channel, String ip) { events.add("dns " + ip); }
        public void channelDidReceiveJSON(JSONObject json, int ack, String channel) { events.add("push " + ack + " " + json); }
        public void channelDidReadTimeout(String channel, int seq) { events.add("timeout " + seq); }
    }

    /**
     * Skips events with other prefixes and fails once 10 s pass with no event at all; skipped
     * events are dropped, so a later call can't see them.
     */
    private static String next(RecordingPolicy policy, String prefix) throws InterruptedException {
        while (true) {
            String event = policy.events.poll(10, TimeUnit.SECONDS);
            assertNotNull("no event " + prefix, event);
            if (event.startsWith(prefix)) {
                return event;
            }
        }
    }

    @Test
    public void sendGetsTheServersAckAndAPushReachesThePolicy() throws Exception {
        try (AnalyticsServer server = AnalyticsServer.start(0)) {
            RecordingPolicy policy = new RecordingPolicy("msg.analytics.example:" + server.port());
            ISSocketMessageCenter center = ISSocketMessageCenter.messageCenter();
            center.setPolicyObject(policy);
            // The policy hears the resolved address before the channel connects.
            assertEquals("dns 127.0.0.2", next(policy, "dns"));
            next(policy, "connect " + CHANNEL);
            // The server's hello carries the token the policy returned from userTokenForChannel.
            assertEquals("token", server.hellos.poll(5, TimeUnit.SECONDS).getString("token"));

            BlockingQueue<String> acks = new LinkedBlockingQueue<>();
            // sendJSON returns the sequence number at once; the ack later reaches the observer
            // carrying the same number.
            int seq = center.sendJSON(new JSONObject().put("data", "x"), 3, CHANNEL, new ISSocketJSONMsgObserver() {
                public void jsonDidSend(String channel, int s) { }
                public void jsonDidGetAck(String channel, int ack, JSONObject content, boolean isLast) {
                    acks.add(ack + " " + content.optString("data") + " " + isLast);
                }
                public void jsonDidAckError(String channel, int s, int errorCode) { }
            });
            assertTrue(seq > 0);
            // The ack comes back with the request's sequence, the echoed data x and isLast set.
            assertEquals(seq + " x true", acks.poll(10, TimeUnit.SECONDS));
            // The argument 3 given to sendJSON is sent as the message's api_type field.
            assertEquals("3", server.received.poll(1, TimeUnit.SECONDS).getString("api_type"));

            server.push(new JSONObject().put("n", 1));
            // The push reaches the policy with ack 2 and the pushed JSON unchanged.
            assertEquals("push 2 {\"n\":1}", next(policy, "push"));

            center.closeChannel(CHANNEL);
            // A close requested by the app is reported with error code 0 and no reconnect.
            assertEquals("disconnect " + CHANNEL + " 0 false", next(policy, "disconnect"));
        }
    }

    @Test
    public void aFailedConnectIsRetriedOnTheMainLooper() throws Exception {
        // Starting a server on a free port and closing it at once leaves a port nobody listens on,
        // so the first connect fails.
        AnalyticsServer probe = AnalyticsServer.start(0);
        int port = probe.port();
        probe.close();
        RecordingPolicy policy = new RecordingPolicy("msg.analytics.example:" + port);
        ISSocketMessageCenter.messageCenter().setPolicyObject(policy);
        // The failure is reported with the connect-failed code and shouldReconnect true.
        assertEquals("disconnect " + CHANNEL + " " + ISSocketAndroid.ISSOCKET_CONNECT_FAILED + " true",
                next(policy, "disconnect"));

        // A server now listens on that same port, so the retry can succeed.
        try (AnalyticsServer server = AnalyticsServer.start(port)) {
            // The retry is posted to the main looper right after the policy hears of the failure.
            String event = null;
            // The retry only runs when the main looper is idled, so the loop idles it up to 100
            // times with a 100 ms poll each, about 10 s in all.
            for (int i = 0; i < 100 && event == null; i++) {
                ShadowLooper.idleMainLooper();
                event = policy.events.poll(100, TimeUnit.MILLISECONDS);
            }
            assertEquals("dns 127.0.0.2", event);
            next(policy, "connect " + CHANNEL);
            assertTrue(ISSocketMessageCenter.messageCenter().isChannelConnected(CHANNEL));
            ISSocketMessageCenter.messageCenter().closeChannel(CHANNEL);
        }
    }

    @Test
    public void aChannelWithoutADeviceIdIsNotConnectedNorRetried() throws Exception {
        // An empty device id is the only change from the default policy, so it alone is what makes
        // the channel be refused.
        RecordingPolicy policy = new RecordingPolicy("msg.analytics.example:10010") {
            @Override
            public String deviceIDForChannel() {
                return "";
            }
        };
        ISSocketMessageCenter center = ISSocketMessageCenter.messageCenter();
        center.setPolicyObject(policy);
        // Polled directly instead of through next, so this disconnect must be the very first
        // event, with no DNS event before it.
        assertEquals("disconnect " + CHANNEL + " " + ISSocketAndroid.ISSOCKET_UID_TOKEN_INVALID + " false",
                policy.events.poll(1, TimeUnit.SECONDS));
        assertTrue(center.isChannelDisConnected(CHANNEL));
    }
}
