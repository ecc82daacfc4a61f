/*
 * Keeps analytics events in a local cache and uploads them over one socket channel. Init must run
 * first: it sets the static cache and Policy, and until then every event is dropped. Each action,
 * trace or page view is stored with the current base info, then an upload is queued on the single
 * worker thread. The upload sends waiting rows while the channel is connected, tracking their ids
 * in inFlight. RowObserver deletes a row on its final ack or marks it on an ack error, and Policy
 * answers the message center, clearing inFlight on connect and disconnect and starting an upload
 * on connect.
 */
package com.pelrofen.logagent;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelrofen.issocket.ISSocketErrorCallback;
import com.pelrofen.issocket.ISSocketJSONMsgObserver;
import com.pelrofen.issocket.ISSocketMessageCenter;
import com.pelrofen.issocket.ISSocketMessagePolicy;
import com.pelrofen.issocket.ISSocketSDKLoger;
import com.pelrofen.issocket.SendMsgCallback;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics core. Each event is kept in the DBCache with the base info, then delivered over the
 * socket channel that Init opens; a row is deleted once the server acknowledges it, and every send
 * is reported to the send callback.
 */
public class LogAgent {

    public interface ISSocketSDKLogerListener {
        void issocketsdklog(int level, String log);
    }

    /** The api_type of an event message. */
    static final int API_TYPE_LOG = 1;
    private static final int PLATFORM_ANDROID = 2;
    private static final int PROTOCOL_VERSION = 1;
    /**
     * The upload loads up to inFlight.size() + UPLOAD_BATCH rows. With 5 rows in flight it loads
     * 25, so even if those 5 come back and are skipped, room is left for 20 new ones.
     */
    private static final int UPLOAD_BATCH = 20;

    /** Uploads run here, one at a time. */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "LogAgent");
        // A daemon thread, so a queued upload never keeps the process alive. Having one thread
        // means upload calls never overlap each other.
        thread.setDaemon(true);
        return thread;
    });
    /** Row ids sent and not yet acknowledged, so that no row goes out twice at once. */
    private static final Set<Long> inFlight = Collections.synchronizedSet(new HashSet<>());

    /**
     * When false, Init skips the channel, and upload and onForeground return at once, but record
     * still stores events in the cache.
     */
    private static volatile boolean enableConnect = true;
    /**
     * log writes only at level 1 or above, so the default 0 is silent.
     */
    private static volatile int logLevel;
    private static volatile SendMsgCallback sendMsgCallback;
    private static volatile String userId;
    private static volatile String vendor;
    /**
     * Written by Init on the caller's thread and read on the worker and in socket callbacks, hence
     * volatile.
     */
    private static volatile Policy policy;
    private static volatile DBCache cache;

    private LogAgent() {
    }

    public static void setEnableConnect(boolean enable) {
        enableConnect = enable;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setISSocketErrorCallback(ISSocketErrorCallback callback) {
        ISSocketSDKLoger.setIsSocketErrorCallback(callback);
    }

    public static void setISSocketSDKLogerListener(ISSocketSDKLogerListener listener) {
        ISSocketSDKLoger.setISSocketSDKLogerListener(listener);
    }

    public static void setSendMsgCallback(SendMsgCallback callback) {
        sendMsgCallback = callback;
    }

    public static void updateBaseInfo(String userId, String vendor) {
        LogAgent.userId = userId;
        LogAgent.vendor = vendor;
    }

    public static JsonBuilder json() {
        return new JsonBuilder();
    }

    /**
     * Opens the cache and, when connecting is enabled, the channel to the server "host:port".
     * Returns 0, or -1 when the channel cannot be set up (events are still kept).
     */
    public static int Init(Application application, String serverHostPort, String channel, String appKey, String productVersion) {
        // The count is read before the cache is published, so record never sees a half-set-up
        // cache.
        DBCache db = new DBCache(application);
        db.initCacheNumber();
        cache = db;
        Policy newPolicy = new Policy(application, serverHostPort, channel, appKey, productVersion);
        policy = newPolicy;
        // Ids kept from an earlier Init would make upload skip rows with those ids, so the set
        // starts empty.
        inFlight.clear();
        // With connecting off, the message center is never touched and 0 is returned; events keep
        // piling up in the cache.
        if (!enableConnect) {
            return 0;
        }
        try {
            // Once the center holds this policy, uploads start from Policy.channelDidConnect
            // rather than from here.
            ISSocketMessageCenter.messageCenter().setPolicyObject(newPolicy);
        } catch (Throwable tr) {
            log("Init connect failed: " + tr);
            return -1;
        }
        return 0;
    }

    /**
     * The type "action" carries its id under "ai"; trace uses "ti", and pageView has no id key.
     */
    public static void action(String page, String action, JSONObject data) {
        record("action", page, "ai", action, data);
    }

    public static void trace(String page, String trace, JSONObject data) {
        record("trace", page, "ti", trace, data);
    }

    public static void pageView(String page, JSONObject data) {
        record("pageview", page, null, null, data);
    }

    /** Back in the foreground: reconnects a dropped channel, or sends what is waiting. */
    static void onForeground() {
        Policy p = policy;
        if (p == null || !enableConnect) {
            return;
        }
        try {
            ISSocketMessageCenter center = ISSocketMessageCenter.messageCenter();
            // A reconnect needs no upload here, because channelDidConnect queues one.
            if (center.isChannelDisConnected(p.channel)) {
                center.connectChannel(p.channel);
            } else {
                worker.execute(LogAgent::upload);
            }
        } catch (Throwable tr) {
            log("reconnect failed: " + tr);
        }
    }

    private static void record(String type, String page, String idKey, String id, JSONObject data) {
        DBCache db = cache;
        // Before Init, events are dropped rather than held.
        if (db == null) {
            log("not initialized, " + type + " " + page + " dropped");
            return;
        }
        // One clock reading serves as the event's "tm" and as the cache time.
        long now = System.currentTimeMillis();
        JSONObject event = new JSONObject();
        try {
            event.put("t", type);
            event.put("pi", page);
            if (idKey != null) {
                event.put(idKey, id);
            }
            event.put("tm", now);
            if (data != null) {
                event.put("d", data);
            }
            // Base info is captured now, so a later updateBaseInfo does not change rows already
            // stored. baseInfo omits channel, app_key and version while policy is null.
            db.saveToCache(baseInfo(), event, now);
        } catch (JSONException e) {
            log("bad event " + e);
            return;
        }
        // The upload runs on the worker, so record returns without any network work.
        worker.execute(LogAgent::upload);
    }

    private static JSONObject baseInfo() throws JSONException {
        JSONObject base = new JSONObject();
        Policy p = policy;
        // Null ids become "", so both keys are always present.
        base.put("uid", userId == null ? "" : userId);
        base.put("vendor", vendor == null ? "" : vendor);
        if (p != null) {
            base.put("channel", p.channel);
            base.put("app_key", p.appKey);
            base.put("version", p.version);
        }
        base.put("platform", "android");
        return base;
    }

    /** Sends the oldest waiting rows while the channel is connected. */
    private static void upload() {
        Policy p = policy;
        DBCache db = cache;
        if (p == null || db == null || !enableConnect) {
            return;
        }
        ISSocketMessageCenter center = ISSocketMessageCenter.messageCenter();
        if (!center.isChannelConnected(p.channel)) {
            return;
        }
        List<LogData> rows = db.loadFromCache(inFlight.size() + UPLOAD_BATCH);
        if (rows == null) {
            return;
        }
        for (LogData row : rows) {
            // add returns false for an id already sent and not yet settled; this keeps a row from
            // going out twice before its ack.
            if (!inFlight.add(row.id)) {
                continue;
            }
            try {
                JSONObject message = new JSONObject();
                message.put("base", new JSONObject(row.baseData));
                message.put("data", new JSONArray().put(new JSONObject(row.logData)));
                // A send result of 0 or less counts as failure. The row leaves inFlight so a later
                // upload retries it, and the rest of the batch stays cached.
                if (center.sendJSON(message, API_TYPE_LOG, p.channel, new RowObserver(db, row.id, message)) <= 0) {
                    inFlight.remove(row.id);
                    return;
                }
            } catch (JSONException e) {
                // A row that is not JSON can never be sent.
                db.deleteFromCache(new long[]{row.id});
                // The row was already deleted as unparsable, so its id is simply released.
                inFlight.remove(row.id);
            }
        }
    }

    private static void report(JSONObject sent, JSONObject reply, int statusCode, boolean hasHeader, boolean success) {
        // Read once into a local, so a callback cleared concurrently cannot turn into a null call
        // between the check and the call.
        SendMsgCallback callback = sendMsgCallback;
        if (callback != null) {
            callback.sendMsg(sent, reply, statusCode, hasHeader, success);
        }
    }

    private static void log(String message) {
        if (logLevel >= 1) {
            ISSocketSDKLoger.issocketsdklog(1, "LogAgent " + message);
        }
    }

    /** Follows one sent row: deleted on the server's ack, marked with the error otherwise. */
    private static final class RowObserver implements ISSocketJSONMsgObserver {
        private final DBCache db;
        private final long rowId;
        private final JSONObject message;

        RowObserver(DBCache db, long rowId, JSONObject message) {
            this.db = db;
            this.rowId = rowId;
            this.message = message;
        }

        @Override
        public void jsonDidSend(String channel, int seq) {
        }

        @Override
        public void jsonDidGetAck(String channel, int ack, JSONObject content, boolean isLast) {
            // Only the last ack of a message settles its row.
            if (!isLast) {
                return;
            }
            // Deleting before leaving inFlight stops an upload running on the worker from loading
            // this row and sending it again in between.
            db.deleteFromCache(new long[]{rowId});
            inFlight.remove(rowId);
            // A missing code counts as 0, a success. A reply of {"code":5} is reported with
            // success false, yet the row is still deleted.
            int code = content.optInt("code", 0);
            report(message, content, code, true, code == 0);
            // The next batch is queued only once every row in flight has been acked.
            if (inFlight.isEmpty()) {
                worker.execute(LogAgent::upload);
            }
        }

        @Override
        public void jsonDidAckError(String channel, int seq, int errorCode) {
            // The row stays cached with the error text and leaves inFlight so a later upload can
            // resend it; no upload is queued from here.
            db.updateLogDataError(rowId, "ack error " + errorCode);
            inFlight.remove(rowId);
            report(message, null, errorCode, false, false);
        }
    }

    /** The one channel of Init's values: "host:port", the channel (also the device id), app key and version. */
    private static final class Policy implements ISSocketMessagePolicy {
        private final Context context;
        private final String server;
        final String channel;
        final String appKey;
        final String version;

        Policy(Context context, String server, String channel, String appKey, String version) {
            this.context = context;
            this.server = server;
            this.channel = channel;
            this.appKey = appKey;
            this.version = version;
        }

        @Override
        public boolean isInternetConnectionAvailable() {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                return info != null && info.isConnected();
            } catch (SecurityException e) {
                // Without permission to read network state, the network is assumed to be up so the
                // center still tries to connect.
                return true;
            }
        }

        @Override
        public String[] hostForChannel(String channel) {
            // The single server is the "host:port" string exactly as Init was given it.
            return new String[]{server};
        }

        @Override
        public boolean isChannelAnonymous(String channel) {
            return true;
        }

        @Override
        public boolean isChannelMonopolize(String channel) {
            return false;
        }

        @Override
        public int platform() {
            return PLATFORM_ANDROID;
        }

        @Override
        public int product(String channel) {
            return 0;
        }

        @Override
        public int productProtocolVersion(String channel) {
            return PROTOCOL_VERSION;
        }

        @Override
        public String clientApp() {
            return appKey;
        }

        @Override
        public String appVersion() {
            return version;
        }

        @Override
        public String language() {
            return Locale.getDefault().getLanguage();
        }

        @Override
        public String country() {
            return Locale.getDefault().getCountry();
        }

        @Override
        public String userIDForChannel() {
            return userId == null ? "" : userId;
        }

        @Override
        public String userTokenForChannel() {
            return "";
        }

        @Override
        public String deviceIDForChannel() {
            // The channel name doubles as the device id.
            return channel;
        }

        @Override
        public String[] channels() {
            return new String[]{channel};
        }

        @Override
        public void channelDidStartConnect(String channel) {
            log("connecting " + channel + " to " + server);
        }

        @Override
        public void channelDidConnect(String channel) {
            // Acks for rows sent on an earlier connection will not arrive on this one, so all
            // waiting rows become sendable again.
            inFlight.clear();
            worker.execute(LogAgent::upload);
        }

        @Override
        public void channelDidDisconnect(String channel, int errorCode, boolean shouldReconnect) {
            log("channel " + channel + " disconnected " + errorCode + ", reconnect " + shouldReconnect);
            // Rows that were sent but not acked are released and go out again after a reconnect.
            inFlight.clear();
        }

        @Override
        public void channelTokenDidExpired(String channel) {
            log("channel " + channel + " token expired");
        }

        @Override
        public void channelDidResolveDNS(String channel, String ip) {
            log("channel " + channel + " resolved " + ip);
        }

        @Override
        public void channelDidReceiveJSON(JSONObject json, int ack, String channel) {
            log("channel " + channel + " server push " + json);
        }

        @Override
        public void channelDidReadTimeout(String channel, int seq) {
            log("channel " + channel + " no ack for " + seq);
        }
    }
}
