/*
 * Holds the state of one login request: identifiers, a text description of the device, the default
 * HTTP headers, the start time, the retry count and the network to use. The constructor fills the
 * header map from the trace id and the device information.
 */
package app.login;

import I.i_2;

import android.net.Network;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest {
    public final String appId;
    public final i_2 deviceInfo;
    /**
     * Set by LoginSdkUtils.requestCellularNetwork from SystemClock.elapsedRealtime, so the value
     * is unaffected by wall-clock changes.
     */
    public long startTimeMillis;
    public final String bizId;
    public final String traceId;
    public final Map headers;
    public int retryCount;
    public Network network;
    /**
     * When false, requestCellularNetwork sends the request directly. When true, it first obtains a
     * cellular network.
     */
    public boolean useCellular = false;
    public String deviceDescription;

    public LoginRequest(String appId, i_2 deviceInfo, String bizId, String traceId) {
        this.appId = appId;
        this.deviceInfo = deviceInfo;
        this.headers = new HashMap();
        // deviceInfo must be non-null, since it is dereferenced here and again for the appid
        // header.
        this.deviceDescription = deviceInfo.c().toString();
        this.bizId = bizId;
        this.traceId = traceId;
        this.headers.put("sdkVersion", "quick_login_android_9.5.6.1");
        this.headers.put("Content-Type", "application/json");
        this.headers.put("CMCC-EncryptType", "STD");
        this.headers.put("traceId", traceId);
        this.headers.put("appid", deviceInfo.a());
        this.headers.put("connection", "Keep-Alive");
    }
}
