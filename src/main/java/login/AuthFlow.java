package login;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import app.channel.AuthCallback;
import app.common.SyncHolder;
import app.flutter.request.ResultSink;
import app.network.NetworkMonitor;
import app.util.CryptoUtils;

import executor.TaskExecutor;

import java.io.Serializable;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import quicklogin.LoginController;

import request.LoginRequest;

import result.ResultCallback;
import result.ResultHelper;

import sdk.StateHolder;

/**
 * One name, three unrelated roles:
 * - the quick-login flow (create, createListener, runAuthStep, notifyListener, finish): context,
 *   handler (main thread: deadlines and replies), syncHolder (one preGetMobile at a time);
 * - the emoji metadata repo built from a font (typeface, metadata);
 * - the outcome of one batch operation (code, message, data, result).
 */
public final class AuthFlow implements ResultSink {
    /** The run setting that gives the client the gateway's RSA public key (Base64 X.509). */
    public static final String PUBLIC_KEY_PROPERTY = "quicklogin.rsaPublicKey";
    public static final String TIMEOUT_CODE = "200023";
    public static final String NO_NETWORK_CODE = "102101";
    public static final String NO_APP_ID_CODE = "102203";

    private static final String KEY_CALLBACK = "authCallback";
    private static final String KEY_ANSWERED = "answered";
    private static final String KEY_HOLDS_GATE = "holdsGate";

    public Object context;
    public Object handler;
    public Object syncHolder;
    /** The scrip request sender (ScripRequestHelper kind 0). */
    public Object manager;

    public Typeface typeface;
    public Object metadata;

    public Object code;
    public Object message;
    public Object data;
    public Object result;

    public AuthFlow() {
    }

    public AuthFlow(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }

    @Override
    public void success(Serializable value) {
        this.result = value;
    }

    @Override
    public void error(String message, HashMap details) {
        this.code = "sqlite_error";
        this.message = message;
        this.data = details;
    }

    /** Sets the SDK up on the application context and starts its housekeeping. */
    public static AuthFlow create(Context context) {
        AuthFlow flow = new AuthFlow();
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        flow.context = appContext;
        flow.handler = new Handler(Looper.getMainLooper());
        flow.syncHolder = new SyncHolder();
        CryptoUtils.setContext(appContext);
        NetworkMonitor.getInstance(appContext);
        LoginController.getInstance();
        loadPublicKey();
        // A scrip persisted by an earlier run is used while it lasts.
        if (CryptoUtils.scrip == null) {
            String scrip = CryptoUtils.getValue("phonescrip");
            String expireTime = CryptoUtils.getValue("scripExpireTime");
            if (!TextUtils.isEmpty(scrip) && !TextUtils.isEmpty(expireTime)) {
                CryptoUtils.scrip = scrip;
                CryptoUtils.scripKey = CryptoUtils.getValue("scripKey");
                CryptoUtils.scripExpireTime = Long.parseLong(expireTime);
            }
        }
        flow.manager = new ScripRequestHelper(appContext);
        TaskExecutor.execute(new SessionBootstrapTask(flow, 0));
        return flow;
    }

    /** The parameters of one call, carrying the listener its result goes to. */
    public static LoginRequest createListener(AuthCallback listener) {
        LoginRequest params = new LoginRequest();
        params.values.put(KEY_CALLBACK, listener);
        return params;
    }

    /**
     * Fills the call's parameters for the step (method "loginAuth" with login type 1, or
     * "preGetMobile" with 3). Returns false when the call cannot go on; it has then been answered.
     */
    public static boolean runAuthStep(AuthFlow flow, LoginRequest params, String appId, String appKey,
                                      String method, int loginType, AuthCallback callback) {
        params.values.put(KEY_CALLBACK, callback);
        String traceId = UUID.randomUUID().toString().replace("-", "");
        params.putString("traceId", traceId);
        params.putString("appid", appId);
        params.putString("appkey", appKey);
        params.putString("loginMethod", method);
        params.putInt("logintype", loginType);
        params.putString("starttime", CryptoUtils.timestamp());
        params.putLong("systemStartTime", SystemClock.elapsedRealtime());
        params.putString("timeOut", "8000");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            finish(flow, params, NO_APP_ID_CODE, "appId或appKey为空", null);
            return false;
        }
        int networkType = networkType((Context) flow.context);
        params.putInt("networktype", networkType);
        if (networkType == 0) {
            finish(flow, params, NO_NETWORK_CODE, "未检测到网络", null);
            return false;
        }
        params.putBoolean("use2048PublicKey", io.sentry.internal.debugmeta.c_2.q().x != null);
        params.putString("scripKey", appId);
        // A scrip of this app that has not expired is sent instead of a fresh key exchange.
        if (loginType != 3 && !TextUtils.isEmpty(CryptoUtils.scrip) && appId.equals(CryptoUtils.scripKey)
                && CryptoUtils.scripExpireTime > System.currentTimeMillis()) {
            params.putBoolean("isCacheScrip", true);
            params.putString("phonescrip", CryptoUtils.scrip);
        }
        StateHolder.cachedSession.put(traceId, params);
        return true;
    }

    /** Sends the step's request; its result goes to the listener. */
    public static void notifyListener(AuthFlow flow, LoginRequest params, ResultCallback listener) {
        if (params.getInt("logintype") == 3) {
            params.putBoolean(KEY_HOLDS_GATE, true);
        }
        io.sentry.internal.debugmeta.c_2 finalListener = new io.sentry.internal.debugmeta.c_2(1, null, listener);
        ((ScripRequestHelper) flow.manager).requestScrip(params, finalListener);
    }

    /**
     * Answers the call once (later results and the deadline are dropped): on the main thread to
     * its listener, then sends the call's log report.
     */
    public static void finish(AuthFlow flow, LoginRequest params, String code, String desc, JSONObject data) {
        if (params.values.putIfAbsent(KEY_ANSWERED, Boolean.TRUE) != null) {
            return;
        }
        params.putLong("systemEndTime", SystemClock.elapsedRealtime());
        params.putString("endtime", CryptoUtils.timestamp());
        String traceId = params.getString("traceId", "");
        StateHolder.cachedSession.remove(traceId);
        if (params.getBoolean(KEY_HOLDS_GATE)) {
            SyncHolder holder = (SyncHolder) flow.syncHolder;
            synchronized (holder.lock) {
                holder.ready = false;
                holder.lock.notify();
            }
        }
        final JSONObject result = data != null ? data : ResultHelper.errorResult(code, desc);
        try {
            if (!result.has("resultCode")) {
                result.put("resultCode", code);
            }
            if (!result.has("desc")) {
                result.put("desc", desc);
            }
            result.put("traceId", traceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final AuthCallback callback = (AuthCallback) params.values.get(KEY_CALLBACK);
        if (callback != null) {
            ((Handler) flow.handler).post(() -> callback.onResult(result));
        }
        TaskExecutor.execute(new ErrorReportTask(params.getString("appid", ""), (Context) flow.context, params));
        // A request over the cellular network leaves its network callback registered for the next
        // one; it is dropped a while later unless another call is under way by then.
        if (params.getBoolean("doNetworkSwitch")) {
            TaskExecutor.execute(new SessionBootstrapTask(flow, 1));
        }
    }

    /** 0 no network, 1 mobile data, 2 Wi-Fi only, 3 Wi-Fi with mobile data available. */
    static int networkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
        if (active == null || !active.isConnected()) {
            return 0;
        }
        if (active.getType() != ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobile != null && mobile.isAvailable() ? 3 : 2;
    }

    /** Takes the gateway's public key from the run's setting into the SDK's key holder. */
    private static void loadPublicKey() {
        io.sentry.internal.debugmeta.c_2 keys = io.sentry.internal.debugmeta.c_2.q();
        String encoded = System.getProperty(PUBLIC_KEY_PROPERTY);
        if (TextUtils.isEmpty(encoded)) {
            return;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(encoded, Base64.NO_WRAP)));
            keys.w_3 = key;
            keys.x = key;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
