/*
 * Adds the process-wide session id, a running sequence number and a fixed mode to outgoing JSON
 * payloads, all under one shared lock so that concurrent callers get distinct sequence values.
 */
package app.devtool.json;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

public abstract class SessionInfo {
    public static final byte[] lock = new byte[0];
    /**
     * Changed only inside addSessionInfo while lock is held.
     */
    public static int sequence;

    static {
        new Handler(Looper.getMainLooper());
    }

    public static void addSessionInfo(JSONObject payload) {
        synchronized (lock) {
            try {
                payload.put("sessionID", SessionIdEncoder.sessionId);
                // Post-increment, so the first payload gets 0, the next gets 1, and so on.
                payload.put("is", sequence++);
                String appVer = null;
                if (!TextUtils.isEmpty(appVer)) {
                    payload.put("cache_product_version", appVer);
                }
                String userStatus = null;
                if (!TextUtils.isEmpty(userStatus)) {
                    payload.put("user_status", userStatus);
                }
                String deviceName = null;
                if (!TextUtils.isEmpty(deviceName)) {
                    payload.put("device_name", deviceName);
                }
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        throw new NullPointerException();
                    }
                } catch (Exception e) {
                    // ignore
                }
                payload.put("mode", "normal");
            } catch (Throwable th) {
                // JSONObject.put can throw the checked JSONException, and it is rethrown unchanged
                // without a throws clause.
                throw sneakyThrow(th);
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
