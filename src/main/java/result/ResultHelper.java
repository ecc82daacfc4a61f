package result;

import org.json.JSONException;
import org.json.JSONObject;

/** Result JSON of the login SDK. */
public final class ResultHelper {
    private ResultHelper() {
    }

    public static JSONObject errorResult(String code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", code);
            json.put("desc", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** A success result carrying the masked phone number. */
    public static JSONObject securityPhoneResult(String phone) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", "103000");
            json.put("desc", "true");
            json.put("securityphone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static void verify(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
