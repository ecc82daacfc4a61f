package app.body;

import org.json.JSONException;
import org.json.JSONObject;

/** The signed header of a login-SDK log request. */
public class RequestHeader {
    public final int version;
    public String requestId;
    public String timestamp;
    public String appId;
    public String sign;

    public RequestHeader(int version) {
        this.version = version;
    }

    /** The text the sign is made of: the header fields followed by the payload. */
    public String signContent(String payload) {
        return appId + version + requestId + timestamp + payload;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("version", String.valueOf(version));
        json.put("requestId", requestId);
        json.put("timestamp", timestamp);
        json.put("appId", appId);
        json.put("sign", sign);
        return json;
    }
}
