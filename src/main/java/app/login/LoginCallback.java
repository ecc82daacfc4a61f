/*
 * Receives the outcome of a login attempt as a result code, an access token and a JSON data
 * object.
 */
package app.login;

import org.json.JSONObject;

public interface LoginCallback {
    void onResult(String code, String accessToken, JSONObject data);
}
