/*
 * Collects analytics events (actions, traces and page views) behind static methods and either
 * hands them as JSON strings to an installed LogAgentDelegate or enriches them with shared session
 * fields and sends them through LogAgent. Each send path runs appendBaseData under
 * IS_SESSION_LOCK, which stamps the current session ID and a per-session sequence number together
 * with version, user status, device name, colour mode and callback-supplied extras. init must run
 * first: it stores the Application and vendor, prepares the socket DNS cache settings, starts
 * LogAgent and chooses the send-result callback. The callbacks set through setCallback and
 * setLogDelegate are read on every event and every log line, and a null one simply skips its step.
 * Send results can also be merged and rendered as tab-indented text by formatJSONObject and
 * formatJSONArray.
 */
package com.pelrofen.logagent;

import app.bridge2.CallbackDispatcher;
import app.devtool.json.SessionIdEncoder;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import com.pelrofen.issocket.ISSocketAndroid;
import com.pelrofen.issocket.ISSocketErrorCallback;
import com.pelrofen.log.LogAgentDelegate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static and the constructor is private, so every caller in the process shares one
 * session, one sequence counter and one set of callbacks.
 */
@SuppressWarnings("SameParameterValue")
public class LogAgentHelper {

    private static final String TAG = "LogAgentData";
    private static final String CACHE_PRODUCT_VERSION = "cache_product_version";
    /**
     * Read and post-incremented only inside appendBaseData and reset to 0 by replaceSessionIdV,
     * both under IS_SESSION_LOCK, so the events of one session are numbered 0, 1, 2 and so on.
     */
    private static int sequenceNo = 0;
    /**
     * When null, logE and logInfo drop their messages without any other effect.
     */
    private static LogDelegate logDelegate;
    /**
     * When set, action, trace and pageView pass the event to it as a string and return, skipping
     * debug logging, base data, LogAgent and the recordAction callback.
     */
    private static LogAgentDelegate logAgentDelegate;
    /**
     * Read by getColorMode on Android 10 and later; if no event has been preceded by init there,
     * the NullPointerException is caught and the mode stays "normal".
     */
    private static Application mApp;
    /**
     * Kept so that updateUserId can resend the last vendor given to init or updateBaseInfo.
     */
    private static String mVendor;
    /**
     * Written by updateVipStatus without taking the lock; volatile makes the new value visible to
     * the thread that next runs appendBaseData.
     */
    private static volatile String mUserStatus;

    // for session id start
    private static String sessionIdK = "sessionID";
    /**
     * JSON key under which appendBaseData stores the sequence number.
     */
    private static String isKey = "is";
    /**
     * Empty array used only as a monitor, so that a session change and the numbering of an event
     * never interleave.
     */
    private static final byte[] IS_SESSION_LOCK = new byte[]{};
    /**
     * Stored by init and added to each event under CACHE_PRODUCT_VERSION unless it is null or
     * empty.
     */
    private static String cacheProductVersion;
    /**
     * Optional hooks for extra parameters, action recording, socket errors and the client_app
     * value; null skips each of them.
     */
    private static ILogAgentDataCallback sCallback;
    /**
     * Read once from Settings.Global in init; a null or empty name is left out of events.
     */
    private static String deviceName;

    // for session id end

    public interface ILogAgentDataCallback {
        /**
         * A null or empty list adds nothing, and pairs with an empty key or value are skipped by
         * appendBaseData.
         */
        List<Pair<String, String>>  getExtraParams();

        /**
         * Receives actions with their actionId and page views with a null actionId, after
         * enrichment has been attempted.
         */
        void recordAction(String pageId, String actionId, JSONObject jsonObject);

        /**
         * Always called with eventKey "logAgent" and a bundle holding one int keyed by the socket
         * event name.
         */
        void traceSocketError(String eventKey, Bundle bundle);

        /**
         * Appended as the client_app query value of the DNS host in initSocket.
         */
        String getClientApp();

    }

    /**
     * Replaces the sink for this class's own info and error messages; null silences them.
     */
    public static void setLogDelegate(LogDelegate logDelegate) {
        LogAgentHelper.logDelegate = logDelegate;
    }

    private LogAgentHelper() {
    }

    /**
     * Installing a delegate reroutes every later action, trace and pageView to it instead of
     * LogAgent.
     */
    public static void setLogAgentDelegate(LogAgentDelegate logAgentDelegate) {
        LogAgentHelper.logAgentDelegate = logAgentDelegate;
    }

    /**
     * Each string event is routed to the matching FromJsonString method, which parses it and calls
     * the typed overload.
     */
    public static LogAgentDelegate createLogAgentDelegate() {
        return new LogAgentDelegate() {
            @Override
            public void action(String event, String action, String jsonObjectString) {
                LogAgentHelper.actionFromJsonString(event, action, jsonObjectString);
            }

            @Override
            public void pageView(String event, String jsonObjectString) {
                LogAgentHelper.pageViewFromJsonString(event, jsonObjectString);
            }

            @Override
            public void trace(String event, String traceId, String jsonObjectString) {
                LogAgentHelper.traceFromJsonString(event, traceId, jsonObjectString);
            }
        };
    }


    /**
     * 删除dnsCache缓存文件
     *
     * @param context
     */
    public static void deleteDnsCacheFile(Context context) {
        // A null context is ignored, and the result of delete is not checked, so a missing file is
        // not an error.
        if (context == null) {
            return;
        }
        // Same file name initSocket uses, so after deletion initSocket finds no cache and only
        // logs the host.
        File dnsCache = new File(context.getCacheDir(), "socket-dsn.cfg");
        dnsCache.delete();
    }

    /**
     * 初始化dns解析
     *
     * @param context
     */
    private static void initSocket(Context context, String dnsUrl) {
        // A null context returns before any socket settings are made.
        if (context == null) {
            return;
        }
        File dnsCache = new File(context.getCacheDir(), "socket-dsn.cfg");
        logInfo("initSocket dnsCache=" + dnsCache.exists() + "file path=" + dnsCache.getAbsolutePath());
        //缓存dns文件地址
        String filePathV = dnsCache.getAbsolutePath();
        // With no callback the client_app value is empty; for example dnsUrl "host" gives
        // "host?client_app=".
        String dnsHost = dnsUrl + "?client_app=" + ((sCallback != null) ? sCallback.getClientApp() : "");
        // An existing cache has its contents logged on a background thread; in both branches the
        // settings are still initialised with the cache path.
        if (dnsCache.exists()) {
            loadDnsCache(dnsCache, dnsHost);
        } else {
            logInfo("dnsCache dnsHost=" + dnsHost);
        }
        // 初始化本地socket dns缓存
        try {
            // Error subclasses thrown here are logged instead of ending init, so LogAgent.Init
            // below still runs.
            ISSocketAndroid.initISSocketSettings(filePathV, dnsHost);
        } catch (Error error) {
            logE(error);
        }

    }

    /**
     * @return String 对外统计的模式
     */

    private static String getColorMode() {
        // Stays "normal" below Android 10 or when the night-mode bits are not set.
        String modeV = "normal";
        try {
            // For example uiMode 0x21 masked with 0x30 gives 0x20, which equals UI_MODE_NIGHT_YES,
            // so the mode becomes "dark".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    // 手机的颜色模式
                    && (mApp.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES
            ) {
                modeV = "dark";
            }
        } catch (Exception e) {
            logE(e);
        }
        return modeV;
    }

    /**
     * 追加统计的通用参数
     *
     * @param jsonObject
     */
    private static void appendBaseData(JSONObject jsonObject) throws JSONException {
        // The whole enrichment runs under the lock so the session ID read and the sequence
        // increment belong to the same session; getExtraParams is also called while the lock is
        // held.
        synchronized (IS_SESSION_LOCK) {
            jsonObject.put(sessionIdK, getSessionIdV());
            // Post-increment: the first event after a session reset gets "is" 0 and leaves the
            // counter at 1.
            jsonObject.put(isKey, sequenceNo++);
            if (!TextUtils.isEmpty(cacheProductVersion)) {
                jsonObject.put(CACHE_PRODUCT_VERSION, cacheProductVersion);
            }
            if (!TextUtils.isEmpty(mUserStatus)) {
                jsonObject.put("user_status", mUserStatus);
            }
            if (!TextUtils.isEmpty(deviceName)) {
                jsonObject.put("device_name", deviceName);
            }
            jsonObject.put("mode", getColorMode());
            if (sCallback != null) {
                List<Pair<String, String>> extraParams = sCallback.getExtraParams();
                if (extraParams != null && extraParams.size() > 0) {
                    for (Pair<String, String> params : extraParams) {
                        String key = params.first;
                        String value = params.second;
                        // Extras are put after the base keys, so an extra whose key is "mode"
                        // replaces the computed colour mode.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            jsonObject.put(key, value);
                        }
                    }
                }
            }
        }

    }


    private static String getSessionIdV() {
        return LogAgentHelper.SessionIdImpl.getSessionId();
    }

    /**
     * 更新session
     */
    public static void replaceSessionIdV() {
        // The new ID and the counter reset happen under the same lock that appendBaseData holds,
        // so no event pairs the new ID with an old number.
        synchronized (IS_SESSION_LOCK) {
            LogAgentHelper.SessionIdImpl.setSessionId(SessionIdEncoder.gen());
            sequenceNo = 0;
        }

    }

    public static void setSendMessageCallback(SendMessageCallback sendMessageCallback) {
        // A null callback fails here at registration rather than later during sending.
        Objects.requireNonNull(sendMessageCallback);
        LogAgent.setSendMsgCallback(new CallbackDispatcher(15, sendMessageCallback));
    }

    /**
     * 设置生命周期的监听
     *
     * @param application
     */
    public static void setDefaultLifeCycleCallback(Application application) {
        application.registerActivityLifecycleCallbacks(new LogAgentLifecycleCallback());
    }

    public static void resetSendMsgCallback(boolean isCallBack) {
        // false removes LogAgent's send callback; true installs one that merges each result and
        // renders it through formatJSONObject.
        if (!isCallBack) {
            LogAgent.setSendMsgCallback(null);
        } else {
            LogAgent.setSendMsgCallback((serverParams, networkParams, statusCode, hasHeader, success) ->
                    logSendMsgResult(serverParams, networkParams, statusCode, hasHeader, success));
        }
    }

    public static void init(Application application, int apkId, boolean swDebug, boolean logNoNeedUserId, boolean disableSocketCallback, String apkTime, String appKey, String cacheProductV, String vendorStr, String userId, String channel, boolean hasSendCallback, boolean isConnectAdr, String dnsUrl, String serverHostPort) {
        // This returns false, so the guard does not stop init.
        if (unableSendLogEvent()) {
            return;
        }
        // mApp must be set before any event is sent, because getColorMode reads it.
        mApp = application;
        mVendor = vendorStr;
        cacheProductVersion = cacheProductV;
        // Set before LogAgent.Init so the connection mode is in place when the SDK starts.
        LogAgent.setEnableConnect(isConnectAdr);
        // Must be set before LogAgent.Init below, because the debug log level and the SDK log
        // listener are only installed when it is true.
        sIsDebug = swDebug;
        // May be null; appendBaseData leaves empty names out.
        deviceName = Settings.Global.getString(application.getContentResolver(), "device_name");

        // dns 缓存
        initSocket(application, dnsUrl);
        logInfo("apk build time = " + apkTime);
        // Unless disabled, socket failures are turned into traceSocketError calls on sCallback.
        if (!disableSocketCallback) {
            LogAgent.setISSocketErrorCallback(createISSocketErrorCallback());
        }
        try {
            // The response code is only logged; a throw from Init is logged and init carries on
            // with the base info and send callback.
            int responseCode = LogAgent.Init(application, serverHostPort, channel, appKey, cacheProductV);
            if (sIsDebug) {
                LogAgent.setLogLevel(1);
                LogAgent.setISSocketSDKLogerListener((level, msg) -> logInitMessage(level, msg));
            }
            logInfo("Init responseCode=" + responseCode);
        } catch (Throwable tr) {
            logE(tr);
        }
        // true passes the given userId to LogAgent; false passes null as the user ID.
        if (logNoNeedUserId) {
            LogAgent.updateBaseInfo(userId, mVendor);
        } else {
            LogAgent.updateBaseInfo(null, mVendor);
        }
        // Runs last, after LogAgent.Init.
        LogAgentHelper.resetSendMsgCallback(hasSendCallback);
    }

    /**
     * Set by init; when true the send methods log a log_debug line for each event before sending.
     */
    private static boolean sIsDebug = false;

    private static boolean unableSendLogEvent() {
        return false;
    }

    /**
     * Each SDK callback is mapped to an event name; a read timeout has no code of its own and is
     * reported as 500.
     */
    private static ISSocketErrorCallback createISSocketErrorCallback() {
        return new ISSocketErrorCallback() {
            @Override
            public void socketAckError(int errorCode) {
                String eventKey = "socketAckError";
                reportSocketError(errorCode, eventKey);
            }

            @Override
            public void socketDidFailedWithError(int errorCode) {
                String eventKey = "socketDidFailedWithError";
                reportSocketError(errorCode, eventKey);
            }

            @Override
            public void socketDidReadTimeout() {
                String eventKey = "socketDidReadTimeout";
                reportSocketError(500, eventKey);
            }
        };
    }

    public static void reportSocketError(int errorCode, String eventKey) {
        traceSocketError(eventKey, errorCode);

    }

    /**
     * For example socketAckError with code 7 gives a bundle {socketAckError: 7}; without a
     * callback the error is dropped.
     */
    private static void traceSocketError(String eventKey, int errorCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(eventKey, errorCode);
        if (sCallback != null) {
            sCallback.traceSocketError("logAgent", bundle);
        }
    }

    public static void setCallback(ILogAgentDataCallback callback) {
        sCallback = callback;
    }



    /**
     * An empty or unparsable string leaves jsonObject null, and the event is still sent with a
     * default body from action.
     */
    private static void actionStr(String category, String action, String jsonString) {
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                logE(e);
            }
        }
        action(category, action, jsonObject);
    }

    public static void actionFromJsonString(String category, String action, String jsonObjectString) {
        actionStr(category, action, jsonObjectString);
    }

    /**
     * Same parsing rule as actionStr: bad or empty JSON becomes null and the trace is still sent.
     */
    private static void traceStr(String category, String traceId, String jsonString) {
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                logE(e);
            }
        }
        trace(category, traceId, jsonObject);
    }

    public static void traceFromJsonString(String category, String traceId, String jsonObjectString) {
        traceStr(category, traceId, jsonObjectString);
    }

    /**
     * Same parsing rule as actionStr, ending in the JSONObject pageView overload.
     */
    private static void pageViewStr(String category, String jsonString) {
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                logE(e);
            }
        }

        pageView(category, jsonObject);
    }

    public static void pageViewFromJsonString(String category, String jsonObjectString) {
        pageViewStr(category, jsonObjectString);
    }

    /**
     * Used as the SDK log listener in debug mode, so every SDK message is logged with its level.
     */
    private static void initLogMessage(int level, String errorMessage) {
        String initMessage = "Init " + "level=" + level + " msg=" + errorMessage;
        logInfo(initMessage);
    }

    public static void logInitMessage(int level, String errorMessage) {
        initLogMessage(level, errorMessage);
    }

    /**
     * Merges serverParams with the network response: for example networkParams
     * {"code":0,"data":[{"pi":"p1","ai":"a1"}]} gives packageLog {"code":"0"} and reWraplog
     * {"pageId":"p1","actionId":"a1"}.
     */
    private static void sendMsgResultMessage(JSONObject serverParams, JSONObject networkParams, int statusCode, boolean hasHeader, boolean success) {
        JSONObject packageLog = new JSONObject();
        JSONObject reWraplog = new JSONObject();
        //补充业务侧带上的json值
        copyJSONObject(serverParams, packageLog);
        //补充服务端返回的信息
        if (networkParams != null) {
            Iterator<String> iterator = networkParams.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // The key match ignores case, so "Data" and "DATA" are also unwrapped.
                if ("data".equalsIgnoreCase(key)) {
                    JSONArray backData = networkParams.optJSONArray(key);
                    //处理json的data 结构
                    if (backData != null && backData.length() > 0) {
                        // Only the first element is used; a non-object first element gives null,
                        // which reWrapDataJSON ignores.
                        JSONObject jsonObject = backData.optJSONObject(0);
                        reWrapDataJSON(jsonObject, reWraplog);
                    }
                } else {
                    try {
                        // Values become strings through optString and overwrite any serverParams
                        // value with the same key.
                        packageLog.put(key, networkParams.optString(key));
                    } catch (JSONException e) {
                        logE(e);
                    }
                }

            }
        }
        // An empty part is not rendered, so a response with no fields produces no text.
        if (packageLog.length() > 0) {
            formatJSONObject(new StringBuilder(" \n"), packageLog, 0);
        }
        if (reWraplog.length() > 0) {
            formatJSONObject(new StringBuilder(" \n"), reWraplog, 0);
        }
    }

    public static void logSendMsgResult(JSONObject serverParams, JSONObject networkParams, int statusCode, boolean hasHeader, boolean success) {
        sendMsgResultMessage(serverParams, networkParams, statusCode, hasHeader, success);
    }

    /**
     * Renames pi, ai and ti (any case) to pageId, actionId and traceId and copies other keys as
     * strings; a JSONException stops the copy after the keys already written.
     */
    private static void reWrapDataJSON(JSONObject dataJO, JSONObject reWraplog) {
        if (dataJO == null) {
            return;
        }
        if (reWraplog == null) {
            return;
        }
        Iterator<String> iterator = dataJO.keys();
        try {
            while (iterator.hasNext()) {
                String key = iterator.next();
                if ("pi".equalsIgnoreCase(key)) {
                    reWraplog.put("pageId", dataJO.optString(key));
                } else if ("ai".equalsIgnoreCase(key)) {
                    reWraplog.put("actionId", dataJO.optString(key));
                } else if ("ti".equalsIgnoreCase(key)) {
                    reWraplog.put("traceId", dataJO.optString(key));
                } else {
                    reWraplog.put(key, dataJO.optString(key));
                }
            }
        } catch (JSONException e) {
            logE(e);
        }
    }


    /**
     * Copies top-level entries only, unchanged through opt; nothing happens if either side is
     * null.
     */
    private static void copyJSONObject(JSONObject source, JSONObject dest) {
        if (source != null && dest != null) {
            try {
                Iterator<String> iterator = source.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    dest.put(key, source.opt(key));
                }
            } catch (JSONException e) {
                logE(e);
            }
        }
    }

    /**
     * A new thread is started for each call so the file read does not run on the caller's thread.
     */
    private static void loadDnsCache(File file, String dnsHost) {
        new Thread(() -> logDnsCacheResult(file, dnsHost)).start();
    }

    private static void dnsCacheResultMessage(File file, String dnsHost) {
        logInfo("dnsCache result=" + readFileString(file.getAbsolutePath()) + " \ndnsHost=" + dnsHost);
    }


    public static void logDnsCacheResult(File dCache, String dnsHost) {
        dnsCacheResultMessage(dCache, dnsHost);
    }

    /**
     * Returns null for an empty path, a missing file, a failed open or an IOException during the
     * read, and otherwise the whole file decoded with the platform default charset.
     */
    public static String readFileString(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        String ret = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            logE(e);
        }
        if (in != null) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try {
                byte[] tempData = new byte[1024 * 4];
                int size;
                // Reads 4 KB at a time and stops when read returns 0 or -1.
                while ((size = in.read(tempData)) > 0) {
                    bo.write(tempData, 0, size);
                }
                ret = bo.toString();
            } catch (IOException e) {
                logE(e);
            } finally {
                try {
                    bo.close();
                } catch (Exception ignored) {
                }
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return ret;
    }

    /**
     * Stores the vendor first so that later updateUserId calls resend it.
     */
    public static void updateBaseInfo(String userId, String vendor) {
        mVendor = vendor;
        LogAgent.updateBaseInfo(userId, vendor);
    }

    /**
     * Reuses mVendor from the last init or updateBaseInfo call.
     */
    public static void updateUserId(String userId) {
        LogAgent.updateBaseInfo(userId, mVendor);
    }

    /**
     * @param userStatus 用户的vip状态
     */
    public static void updateVipStatus(String userStatus) {
        // Takes effect on the next event, which adds it as user_status unless it is empty.
        mUserStatus = userStatus;
    }


    // SessionIdImpl start--------->>
    public static class SessionIdImpl {

        /**
         * A fresh ID is generated when the class is first used and replaced by replaceSessionIdV.
         */
        private static String sessionIdV = SessionIdEncoder.gen();

        private SessionIdImpl() {
        }

        public static String getSessionId() {
            return sessionIdV;
        }

        /**
         * No locking here; replaceSessionIdV calls it while holding IS_SESSION_LOCK.
         */
        public static void setSessionId(String sessionIdV) {
            LogAgentHelper.SessionIdImpl.sessionIdV = sessionIdV;
        }
    }
    // <<--------- SessionIdImpl end

    private static void logE(Throwable tr) {
        // Errors are logged with an empty message and the throwable carries the details.
        if (logDelegate != null) {
            logDelegate.e(TAG, "", tr);
        }
    }

    private static void logInfo(String msg) {
        if (logDelegate != null) {
            logDelegate.i(TAG, msg);
        }
    }

    /**
     * For example 3 gives three tab characters; 0 or a negative count gives "".
     */
    private static String getTabForNum(int tabNum) {
        String tabs = "";
        for (; tabNum > 0; tabNum--) {
            tabs = tabs + "\t";
        }
        return tabs;
    }

    /**
     * Renders the object recursively into sb: keys go on their own lines at step+1 tabs, the
     * closing brace at step tabs, and commas follow every key but the last, so {"a":"x","b":1} at
     * step 0 becomes "{\n\t\"a\":\"x\",\n\t\"b\":1\n}"; an empty object gives "{\n}", and the same
     * builder is returned.
     */
    public static StringBuilder formatJSONObject(StringBuilder sb, JSONObject jsonObject, int step) {
        //{
        //      "key":"dd",
        //      "key2":"33dd",
        //      "key3": {
        //
        //          "childKey": {
        //              "cc":"bb",
        //             "key4":55
        //
        //         }
        //      },
        //
        //    "key5":[
        //              "key4",
        //              {"string":"dd"},
        //              44,
        //              [1,2],
        //              45,
        //              "4fff5",
        //              44
        //          ]
        //
        //}
        sb.append("{");
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            sb.append("\n");
            sb.append(getTabForNum(step + 1));
            sb.append("\"").append(key).append("\":");
            //每次添加一个key 尝试下一层级
            Object value = jsonObject.opt(key);
            if (value instanceof String) {
                sb.append("\"").append(value).append("\"");
                if (iterator.hasNext()) {
                    sb.append(",");
                } else {
                    sb.append("");
                }
            } else if (value instanceof JSONObject) {
                // A nested object starts on a new line, indented one level deeper than its key.
                sb.append("\n");
                sb.append(getTabForNum(step + 1));
                formatJSONObject(sb, (JSONObject) value, step + 1);
                if (iterator.hasNext()) {
                    sb.append(",");
                } else {
                    sb.append("");
                }
            } else if (value instanceof JSONArray) {
                // An array starts right after the colon, and its elements are indented one level
                // further.
                formatJSONArray(sb, (JSONArray) value, step + 1);
                if (iterator.hasNext()) {
                    sb.append(",");
                } else {
                    sb.append("");
                }
            } else {
                // Numbers, booleans and JSONObject.NULL are written through their string form, so
                // NULL appears as null without quotes.
                sb.append(value);
                if (iterator.hasNext()) {
                    sb.append(",");
                } else {
                    sb.append("");
                }
            }
        }
        sb.append("\n");
        sb.append(getTabForNum(step));
        sb.append("}");
        return sb;
    }

    /**
     * Each element goes on its own line at step+1 tabs and the closing bracket at step tabs, so
     * [1,"a"] at step 1 becomes "[\n\t\t1,\n\t\t\"a\"\n\t]"; an empty array gives "[\n" followed
     * by the tabs and "]".
     */
    private static void formatJSONArray(StringBuilder sb, JSONArray jsonArray, int step) {
        //  "key5":[
        //         44,
        //         [1,33333,3,{"dd":"tt", 33: 1},2],
        //         33333,    // end with ,
        //         5.5,      // the double
        //         [1,33333,3,55],
        //         888,
        //         [1,33333,{"yy":-1.3, "e": "-"}],
        //          66
        //  ]
        sb.append("[");
        sb.append("\n");
        // The length is read once and used to leave the comma off the last element.
        int length = jsonArray.length();
        for (int index = 0; index < length; index++) {
            sb.append(getTabForNum(step + 1));
            Object value = jsonArray.opt(index);
            if (value instanceof String) {
                sb.append("\"");
                sb.append(value);
                sb.append("\"");
                // last member not ','
                if (index != length - 1) {
                    sb.append(",");
                } else {
                    sb.append("");
                }
                sb.append("\n");
            } else if (value instanceof JSONObject) {
                formatJSONObject(sb, (JSONObject) value, step + 1);

                // last member not ','
                if (index != length - 1) {
                    sb.append(",");
                } else {
                    sb.append("");
                }
                sb.append("\n");
            } else if (value instanceof JSONArray) {
                formatJSONArray(sb, (JSONArray) value, step + 1);

                if (index != length - 1) {
                    sb.append(",");
                }
                sb.append("\n");
            } else {
                sb.append(value);
                if (index != length - 1) {
                    sb.append(",");
                } else {
                    sb.append("");
                }
                sb.append("\n");
            }
        }
        sb.append(getTabForNum(step));
        sb.append("]");
    }

    /**
     * Page and trace IDs used by launchAction.
     */
    private static final String PAGE_CS_START = "CSStart";
    private static final String TRACK_START = "start";

    private static final String TRACK_FROM = "from";
    private static final String TRACK_FROM_PART = "from_part";
    private static final String TRACK_TO = "to";
    private static final String TRACK_TYPE = "type";

    /**
     * Empty from, fromPart and to are left out, while type is always put; org.json's put removes
     * the key when given null, so a null type leaves no key, and the result is sent as trace
     * CSStart/start.
     */
    public static void launchAction(String from, String fromPart, String to, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(from)) {
                jsonObject.put(TRACK_FROM, from);
            }
            if (!TextUtils.isEmpty(fromPart)) {
                jsonObject.put(TRACK_FROM_PART, fromPart);
            }
            if (!TextUtils.isEmpty(to)) {
                jsonObject.put(TRACK_TO, to);
            }
            jsonObject.put(TRACK_TYPE, type);
        } catch (JSONException e) {
            logE(e);
        }
        trace(PAGE_CS_START, TRACK_START, jsonObject);
    }

    /**
     * @param category 对应逻辑上的页面 PageID
     * @param action   对应逻辑上的按钮 ActionID
     */
    public static void action(String category, String action) {
        // Sends the action with the default body from LogAgent's JSON builder; a RuntimeException
        // from it is logged and nothing is sent.
        if (unableSendLogEvent()) {
            return;
        }
        try {
            action(category, action, LogAgent.json().get());
        } catch (RuntimeException e) {
            logE(e);
        }
    }

    /**
     * @param category 对应逻辑上的页面 PageID
     * @param action   对应逻辑上的按钮 ActionID
     */
    public static void action(String category, String action, JSONObject jsonObject) {
        // With a delegate installed, a null body becomes "" and the method returns here without
        // base data or callbacks.
        if (logAgentDelegate != null) {
            if (jsonObject == null) {
                logAgentDelegate.action(category, action, "");
            } else {
                logAgentDelegate.action(category, action, jsonObject.toString());
            }
            return;
        }
        if (sIsDebug) {
            if (jsonObject == null) {
                String debugMsg = "log_debug pageId=" + category + " actionId=" + action;
                logInfo(debugMsg);
            } else {
                String debugMsg = "log_debug pageId=" + category + " actionId=" + action + " jsonObject=" + jsonObject.toString();
                logInfo(debugMsg);
            }
        }
        if (unableSendLogEvent()) {
            return;
        }
        try {
            // A null body is replaced by LogAgent's default so appendBaseData has an object to
            // fill.
            if (jsonObject == null) {
                jsonObject = LogAgent.json().get();
            }
            // Adds the base keys to the caller's object itself, so the caller sees sessionID, is
            // and the others after the call.
            appendBaseData(jsonObject);
            LogAgent.action(category, action, jsonObject);
        } catch (RuntimeException e) {
            logE(e);
        } catch (JSONException e) {
            logE(e);
        }
        // Runs even when sending threw, receiving whatever jsonObject held at that point.
        if (sCallback != null) {
            sCallback.recordAction(category, action, jsonObject);
        }
        // The action ID is tagged with "(A)" here and trace IDs with "(T)", so the two kinds stay
        // apart.
        dataMonitor(category, action + "(A)", jsonObject);
    }

    @SafeVarargs
    public static void action(String category, String action, Pair<String, String>... items) {
        if (unableSendLogEvent()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            if (items != null) {
                for (Pair<String, String> item : items) {
                    if (item != null && !TextUtils.isEmpty(item.first) && !TextUtils.isEmpty(item.second)) {
                        jsonObject.put(item.first, item.second);
                    }
                }
            }
           action(category, action, jsonObject);
        } catch (RuntimeException e) {
            logE(e);
        } catch (JSONException e) {
            logE(e);
        }
    }

    public static void action(String category, String action, String name, String value) {
        // Delegates to the varargs overload, so an empty name or value is dropped rather than
        // sent.
        action(category, action, new Pair<>(name, value));
    }

    /**
     * @param category 对应逻辑上的页面 PageID
     * @param trace    对应逻辑上的场景 TraceID
     */
    public static void trace(String category, String trace) {
        // A null body reaches the three-argument trace, which uses LogAgent's default unless a
        // delegate is installed.
        trace(category, trace, null);
    }

    /**
     * @param category 对应逻辑上的页面 PageID
     * @param trace    对应逻辑上的场景 TraceID
     */
    public static void trace(String category, String trace, JSONObject jsonObject) {
        // Follows the same order as the three-argument action, but makes no recordAction call.
        if(logAgentDelegate != null){
            if (jsonObject == null) {
                logAgentDelegate.trace(category, trace, "");
            } else {
                logAgentDelegate.trace(category, trace, jsonObject.toString());
            }
            return;
        }
        if (sIsDebug) {
            if (jsonObject == null) {
                String debugMsg = "log_debug pageId=" + category + " traceId=" + trace;
                logInfo(debugMsg);
            } else {
                String debugMsg = "log_debug pageId=" + category + " traceId=" + trace + " jsonObject=" + jsonObject.toString();
                logInfo(debugMsg);
            }
        }
        if (unableSendLogEvent()) {
            return;
        }
        try {
            if (jsonObject == null) {
                jsonObject = LogAgent.json().get();
            }
            appendBaseData(jsonObject);
            LogAgent.trace(category, trace, jsonObject);
        } catch (RuntimeException e) {
            logE(e);
        } catch (JSONException e) {
            logE(e);
        }
        dataMonitor(category, trace + "(T)", jsonObject);
    }

    public static void trace(String category, String trace, String name, String value) {
        if (unableSendLogEvent()) {
            return;
        }
        // The single pair is put without any empty check, unlike the varargs action overload.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(name, value);
            trace(category, trace, jsonObject);
        } catch (JSONException e) {
            logE(e);
        }
    }

    private static void dataMonitor(String category, String action, JSONObject jsonObject) {
    }

    /**
     * @param category 对应逻辑上的页面 PageID
     */
    public static void pageView(String category) {
        // A null body is replaced by LogAgent's default in the JSONObject overload.
        pageView(category, null);
    }

    /**
     * Builds the body through LogAgent's JSON builder and sends it through the JSONObject
     * overload.
     */
    public static void pageView(String category, String name, String value) {
        pageView(category, LogAgent.json().add(name, value).get());
    }

    /**
     * Same order as action: delegate first, then debug log, enrichment, LogAgent.pageView and
     * recordAction with a null actionId.
     */
    public static void pageView(String category, JSONObject jsonObject) {
        if(logAgentDelegate != null){
            if (jsonObject == null) {
                logAgentDelegate.pageView(category, "");
            } else  {
                logAgentDelegate.pageView(category, jsonObject.toString());
            }
            return;
        }
        if (sIsDebug) {
            if (jsonObject == null) {
                String debugMsg = "log_debug " + "pageId=" + category;
                logInfo(debugMsg);
            } else {
                String debugMsg = "log_debug " + "pageId=" + category + " jsonObject=" + jsonObject.toString();
                logInfo(debugMsg);
            }
        }
        if (unableSendLogEvent()) {
            return;
        }
        try {
            if (jsonObject == null) {
                jsonObject = LogAgent.json().get();
            }
            appendBaseData(jsonObject);
            LogAgent.pageView(category, jsonObject);
        } catch (RuntimeException e) {
            logE(e);
        } catch (JSONException e) {
            logE(e);
        }
        if (sCallback != null) {
            // A null actionId tells the callback that this record is a page view.
            sCallback.recordAction(category, null, jsonObject);
        }
        dataMonitor(category, "", jsonObject);
    }

    public static void pageView(String category, String name, String value, String name2, String value2) {
        // Chains two pairs through LogAgent's builder before the JSONObject overload.
        pageView(category, LogAgent.json().add(name, value).add(name2, value2).get());
    }

    public static void pageView(String category, String name, String value, String name2, String value2, String name3, String value3) {
        // Chains three pairs through LogAgent's builder before the JSONObject overload.
        pageView(category, LogAgent.json().add(name, value).add(name2, value2).add(name3, value3).get());
    }

    @SafeVarargs
    public static void action(String category, String action, JSONObject jsonObject, Pair<String, String>... items) {
        if (unableSendLogEvent()) {
            return;
        }
        try {
            for (Pair<String, String> pair : items) {
                if (!TextUtils.isEmpty(pair.first) && !TextUtils.isEmpty(pair.second)) {
                    jsonObject.put(pair.first, pair.second);
                }
            }
            action(category, action, jsonObject);
        } catch (RuntimeException e) {
            logE(e);
        } catch (JSONException e) {
            logE(e);
        }
    }

}
