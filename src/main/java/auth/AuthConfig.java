package auth;

import org.json.JSONObject;

/**
 * The login SDK's configuration: the gateway hosts and the log-upload policy. The defaults are
 * the built-in (local) configuration; a stored remote configuration overrides them.
 */
public class AuthConfig {
    public String scripHost = "gateway.quicklogin.example";
    public String cacheHost = "gateway.quicklogin.example";
    public String logHost = "gateway.quicklogin.example";
    public boolean closeIpv4 = false;
    public boolean closeIpv6 = false;
    /** 0 = no failure counting. */
    public int logPolicy = 1;
    /** Failed log uploads after which the count resets and logCloseTime is stored; 0 = never. */
    public int maxFailTimes = 3;

    public static AuthConfig fromJson(JSONObject json) {
        AuthConfig config = new AuthConfig();
        config.scripHost = json.optString("scripHost", config.scripHost);
        config.cacheHost = json.optString("cacheHost", config.cacheHost);
        config.logHost = json.optString("logHost", config.logHost);
        config.closeIpv4 = json.optBoolean("closeIpv4", config.closeIpv4);
        config.closeIpv6 = json.optBoolean("closeIpv6", config.closeIpv6);
        config.logPolicy = json.optInt("logPolicy", config.logPolicy);
        config.maxFailTimes = json.optInt("maxFailTimes", config.maxFailTimes);
        return config;
    }
}
