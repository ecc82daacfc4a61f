package scrip;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app and device part of a scrip request: sent as it is (with the scrip and its sign) to the
 * cache host, or encrypted inside a ScripRequestModel. The JSON keys are the field names.
 */
public class ScripAppInfo extends I.i_2 {
    public String appId;
    public String operatorType;
    public String networkType;
    public String deviceBrand;
    public String deviceModel;
    public String systemVersion;
    public String rootFlag;
    public String interfaceVersion;
    public String msgId;
    public String timestamp;
    public String sign;
    public String appPackage;
    public String appSign;
    public String clientType;
    public String sourceType;
    public String aid;
    public String authType;
    public String expandParams;
    public String operator;
    public String phoneScrip;
    public String userCapaid;
    public String version;
    public String sdkVersion;

    /** The text the sign is the MD5 of: app id, version, message id, timestamp, scrip, app key. */
    public String buildSignSource(String appKey) {
        return appId + version + msgId + timestamp + phoneScrip + appKey;
    }

    @Override
    public String a() {
        return appId;
    }

    @Override
    public Object c() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", appId);
            json.put("operatorType", operatorType);
            json.put("networkType", networkType);
            json.put("deviceBrand", deviceBrand);
            json.put("deviceModel", deviceModel);
            json.put("systemVersion", systemVersion);
            json.put("rootFlag", rootFlag);
            json.put("interfaceVersion", interfaceVersion);
            json.put("msgId", msgId);
            json.put("timestamp", timestamp);
            json.put("sign", sign);
            json.put("appPackage", appPackage);
            json.put("appSign", appSign);
            json.put("clientType", clientType);
            json.put("sourceType", sourceType);
            json.put("aid", aid);
            json.put("authType", authType);
            json.put("expandParams", expandParams);
            json.put("operator", operator);
            json.put("phoneScrip", phoneScrip);
            json.put("userCapaid", userCapaid);
            json.put("version", version);
            json.put("sdkVersion", sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
