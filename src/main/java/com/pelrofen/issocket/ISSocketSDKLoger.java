/*
 * Forwards SDK log lines and socket error events to a listener and an error callback that the host
 * app registers through static setters. Each call is dropped when nothing is registered.
 */
package com.pelrofen.issocket;

import com.pelrofen.logagent.LogAgent;

public class ISSocketSDKLoger {

    /**
     * Null until set; setting null turns logging off.
     */
    private static LogAgent.ISSocketSDKLogerListener logerListener;
    private static ISSocketErrorCallback isSocketErrorCallback;

    public static void issocketsdklog(int level, String log) {
        // The field is copied to a local first, so a concurrent setter cannot null it between the
        // check and the call.
        LogAgent.ISSocketSDKLogerListener listener = logerListener;
        if (listener != null) {
            listener.issocketsdklog(level, log);
        }
    }

    public static void setISSocketSDKLogerListener(LogAgent.ISSocketSDKLogerListener listener) {
        logerListener = listener;
    }

    public static void setIsSocketErrorCallback(ISSocketErrorCallback isSocketErrorCallback) {
        ISSocketSDKLoger.isSocketErrorCallback = isSocketErrorCallback;
    }


    public static void socketAckError(int errorCode) {
        // Same pattern as logging; error events are dropped while no callback is set.
        ISSocketErrorCallback callback = isSocketErrorCallback;
        if (callback != null) {
            callback.socketAckError(errorCode);
        }
    }

    public static void socketDidFailedWithError(int errorCode) {
        ISSocketErrorCallback callback = isSocketErrorCallback;
        if (callback != null) {
            callback.socketDidFailedWithError(errorCode);
        }
    }

    public static void socketDidReadTimeout() {
        ISSocketErrorCallback callback = isSocketErrorCallback;
        if (callback != null) {
            callback.socketDidReadTimeout();
        }
    }
}
