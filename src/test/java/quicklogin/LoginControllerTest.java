/*
 * Unit tests of LoginController's reply handling, with no network. replyChain builds an inner
 * controller over an outer one whose listener records each callback in results and whose
 * LoginManager records continueLogin calls in continued. Reply data is encrypted with
 * AES/CBC/PKCS5Padding under a fixed KEY and IV, and the same bytes are stored in params as
 * aes_key and aes_iv so that the controller can decrypt it. A further test checks which config
 * store a controller picks when the stored config version differs.
 */
package quicklogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import app.login.LoginCallback;
import app.util.CryptoUtils;

import io.sentry.internal.debugmeta.c_2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import login.LoginManager;

import net.Response;
import net.ResponseError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import request.LoginRequest;
import scrip.ScripAppInfo;

@RunWith(RobolectricTestRunner.class)
public class LoginControllerTest {
    /**
     * 16 bytes each: an AES-128 key and a CBC IV the size of one AES block.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "fedcba9876543210".getBytes(StandardCharsets.UTF_8);

    /**
     * Each listener call is stored as {code, desc, data}.
     */
    private final List<Object[]> results = new ArrayList<>();
    private final List<LoginRequest> continued = new ArrayList<>();

    /**
     * The request's start time is set so the elapsed time written to interfaceElasped has a start
     * point.
     */
    private LoginController replyChain(LoginRequest params) {
        c_2 listener = new c_2(0, null, (LoginCallback) (code, desc, data) -> results.add(new Object[]{code, desc, data}));
        LoginManager manager = new LoginManager() {
            @Override
            public Object getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void continueLogin(LoginRequest p, c_2 callback) {
                continued.add(p);
            }
        };
        LoginController outer = new LoginController(params, listener, manager);
        ScripAppInfo body = new ScripAppInfo();
        body.appId = "300011";
        app.login.LoginRequest request = new app.login.LoginRequest("https://gateway.quicklogin.example/unisdk/rs/scripAndTokenForHttpsV2", body, "POST", "trace-1");
        request.startTimeMillis = android.os.SystemClock.elapsedRealtime();
        return new LoginController(params, outer, request);
    }

    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        // NO_WRAP gives one line of Base64 with no line breaks inside the JSON field.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    @Test
    public void successReplyIsDecryptedWithTheStoredKeyAndHandedToTheListener() throws Exception {
        LoginRequest params = new LoginRequest();
        params.putBytes("aes_key", KEY);
        params.putBytes("aes_iv", IV);
        params.putInt("logintype", 1);
        String data = new JSONObject().put("phonescrip", "scrip-1").put("securityphone", "138****0000")
                .put("pcid", "pcid-1").put("operatortype", "1").put("token", "tok-1").toString();
        String body = successBody(data);

        // On success the controller decrypts resultdata, hands the token data to the listener, and
        // copies phonescrip, pcid (as openId), the code and the elapsed time into params.
        replyChain(params).handleResponse(new Response(200, body, null));

        assertEquals(1, results.size());
        assertEquals("103000", results.get(0)[0]);
        assertEquals("tok-1", ((JSONObject) results.get(0)[2]).getString("token"));
        assertEquals("scrip-1", params.getString("phonescrip"));
        assertEquals("pcid-1", params.getString("openId"));
        assertEquals("103000", params.getString("interfaceCode"));
        assertTrue(params.getString("interfaceElasped").length() > 0);
    }

    @Test
    public void errorWithoutMessageStillReachesTheListener() {
        LoginRequest params = new LoginRequest();

        // Even with a null message, the numeric code reaches the listener and params as the text
        // "102102".
        replyChain(params).handleError(new ResponseError(102102, null));

        assertEquals(1, results.size());
        assertEquals("102102", results.get(0)[0]);
        assertEquals("102102", params.getString("interfaceCode"));
    }

    @Test
    public void storedConfigOfAnotherVersionTakesTheRemoteConfigAndWipesTheOldOne() {
        Context context = RuntimeEnvironment.getApplication();
        // Seeds a stale entry and a stored version string; building the controller must choose the
        // remote config and empty sso_config_xf.
        context.getSharedPreferences("sso_config_xf", Context.MODE_PRIVATE).edit().putString("stale", "x").commit();
        CryptoUtils.putValue("sdk_config_version", "quick_login_android_9.0.0");

        LoginController controller = new LoginController(0);

        ConfigManager manager = (ConfigManager) controller.config;
        assertSame(manager.remoteConfig, controller.store);
        assertTrue(context.getSharedPreferences("sso_config_xf", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    private static String successBody(String data) throws Exception {
        // The success reply uses lower-case "resultcode" and carries its data encrypted in
        // "resultdata".
        return new JSONObject().put("resultcode", "103000").put("desc", "ok").put("resultdata", encrypt(data)).toString();
    }

    @Test
    public void riskReplyContinuesTheLoginInsteadOfAnswering() throws Exception {
        LoginRequest params = new LoginRequest();
        params.putBytes("aes_key", KEY);
        params.putBytes("aes_iv", IV);
        // With isRisk set, a success reply is expected to call continueLogin instead of the
        // listener, setting isGotScrip and clearing isRisk.
        params.putBoolean("isRisk", true);

        replyChain(params).handleResponse(new Response(200, successBody(new JSONObject().put("phonescrip", "s").toString()), null));

        assertTrue(results.isEmpty());
        assertEquals(1, continued.size());
        assertTrue(params.getBoolean("isGotScrip"));
        assertTrue(!params.getBoolean("isRisk"));
    }

    @Test
    public void operatorScripIsKeptAtMostOneHour() throws Exception {
        LoginRequest params = new LoginRequest();
        params.putBytes("aes_key", KEY);
        params.putBytes("aes_iv", IV);
        params.putString("scripKey", "key-1");
        params.putString("scripType", "operator");
        // The reply asks for 7200 s, which is two hours, yet the test expects the expiry to be now
        // plus 3600000 ms, within 1000 ms either way, so the kept time is capped at one hour.
        String data = new JSONObject().put("phonescrip", "scrip-2").put("scripExpiresIn", "7200").toString();
        long before = System.currentTimeMillis();

        replyChain(params).handleResponse(new Response(200, successBody(data), null));

        assertEquals("scrip-2", CryptoUtils.scrip);
        assertTrue(CryptoUtils.scripExpireTime - before <= 3600000L + 1000L);
        assertTrue(CryptoUtils.scripExpireTime - before >= 3600000L - 1000L);
    }

    @Test
    public void failureOfTheMaskedNumberCallAnswersTrueWithTheCodeInTheData() throws Exception {
        LoginRequest params = new LoginRequest();
        // For logintype 3 the reply uses "resultCode" and has no encrypted data; the listener gets
        // the code, desc "true" and the raw JSON.
        params.putInt("logintype", 3);

        replyChain(params).handleResponse(new Response(200, new JSONObject().put("resultCode", "103101").put("desc", "bad").toString(), null));

        assertEquals("103101", results.get(0)[0]);
        assertEquals("true", results.get(0)[1]);
        assertEquals("bad", ((JSONObject) results.get(0)[2]).getString("desc"));
    }
}
