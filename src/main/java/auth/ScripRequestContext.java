package auth;

import app.login.LoginCallback;

import org.json.JSONObject;

import quicklogin.LoginController;

/**
 * What a scrip request's reply goes back to: the sender (ScripRequestHelper kind 0), the call's
 * parameters and its final listener. The reply is handled by the login controller's reply role.
 */
public class ScripRequestContext implements LoginCallback {
    public Object owner;
    public request.LoginRequest params;
    public io.sentry.internal.debugmeta.c_2 callback;

    @Override
    public void onResult(String code, String desc, JSONObject data) {
        new LoginController(params, callback, owner).onResult(code, desc, data);
    }
}
