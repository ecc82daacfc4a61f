// Stands in for the carrier's quick-login gateway (gateway.quicklogin.example): a loopback HTTPS
// server answering the scrip/token request (/unisdk/rs/scripAndTokenForHttpsV2) and the log report
// (/log/logReport) so that the login flow runs to its result.
// - It makes its own RSA key pair; start() gives the client the public half through the run setting
//   login.AuthFlow.PUBLIC_KEY_PROPERTY ("quicklogin.rsaPublicKey", Base64 X.509).
// - TLS: the stand-ins' one identity tls.StandinTls; start() makes the run trust it.
// - The host name reaches it through the JVM hosts file stubs/hosts; on a port other than 443 the
//   SDK's hosts carry the port: configure(context) stores hostConfig() as the SDK's remote config.
// A fresh request (AES key wrapped with the public key) is answered with its data AES-encrypted under
// that key; a scrip request (MD5-signed with the app key) is answered in plain JSON. authType "authz"
// gets a token, "pre" only the scrip and the masked number.
package gateway;

import android.content.Context;
import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class CarrierGateway implements Closeable {
    public static final String HOST = "gateway.quicklogin.example";
    public static final String PUBLIC_KEY_PROPERTY = "quicklogin.rsaPublicKey";
    public static final String SUCCESS = "103000";
    public static final String BAD_REQUEST = "103101";
    public static final String UNKNOWN_APP = "103102";

    private final HttpsServer server;
    private final KeyPair keyPair;
    /** app id -> app key of the apps the gateway knows. */
    public final Map<String, String> apps = new ConcurrentHashMap<>();
    /** The masked number the gateway reports for the device. */
    public String phone = "138****0000";
    /** Scrips issued: scrip -> app id. */
    public final Map<String, String> scrips = new ConcurrentHashMap<>();
    /** The app info of every scrip/token request (decrypted for fresh ones), in arrival order. */
    public final BlockingQueue<JSONObject> scripRequests = new LinkedBlockingQueue<>();
    /** How long the scrip/token answer is held back (a slow gateway). */
    public volatile long delayMillis;
    /** Every log report body, in arrival order. */
    public final BlockingQueue<JSONObject> logReports = new LinkedBlockingQueue<>();

    private CarrierGateway(HttpsServer server, KeyPair keyPair) {
        this.server = server;
        this.keyPair = keyPair;
    }

    /** Starts on its host's loopback address (port 0 = any free port) and publishes the public key to the run. */
    public static CarrierGateway start(int port) throws Exception {
        tls.StandinTls.trustInThisProcess();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls.StandinTls.context()));
        CarrierGateway gateway = new CarrierGateway(server, keyPair);
        server.createContext("/unisdk/rs/scripAndTokenForHttpsV2", gateway::scrip);
        server.createContext("/log/logReport", gateway::log);
        server.start();
        System.setProperty(PUBLIC_KEY_PROPERTY,
                Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP));
        return gateway;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The SDK configuration that sends every request here: {scripHost, cacheHost, logHost}. */
    public JSONObject hostConfig() throws JSONException {
        String host = port() == 443 ? HOST : HOST + ":" + port();
        JSONObject config = new JSONObject();
        config.put("scripHost", host);
        config.put("cacheHost", host);
        config.put("logHost", host);
        return config;
    }

    /** Stores hostConfig() as the SDK's remote configuration (read when the SDK sets up). */
    public void configure(Context context) throws JSONException {
        context.getSharedPreferences("sso_config_xf", Context.MODE_PRIVATE).edit()
                .putString("config", hostConfig().toString()).commit();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void scrip(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            if (delayMillis > 0) {
                Thread.sleep(delayMillis);
            }
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply = body.has("reqdata") ? fresh(body) : withScrip(body);
        } catch (Exception e) {
            reply = result(BAD_REQUEST, String.valueOf(e));
        }
        send(exchange, reply);
    }

    private JSONObject fresh(JSONObject body) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA256AndMGF1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        String wrapped = body.getString("encrypted");
        byte[] aesKey = rsa.doFinal("2".equals(body.optString("keyVersion"))
                ? Base64.decode(wrapped, Base64.NO_WRAP) : HexFormat.of().parseHex(wrapped));
        byte[] iv = Base64.decode(body.getString("iv"), Base64.NO_WRAP);
        JSONObject appInfo = new JSONObject(new String(aes(Cipher.DECRYPT_MODE, aesKey, iv,
                Base64.decode(body.getString("reqdata"), Base64.NO_WRAP)), StandardCharsets.UTF_8));
        scripRequests.add(appInfo);
        if (!apps.containsKey(appInfo.optString("appId"))) {
            return result(UNKNOWN_APP, "unknown app");
        }
        JSONObject data = grant(appInfo);
        JSONObject reply = result(SUCCESS, "success");
        reply.put("resultdata", Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, aesKey, iv,
                data.toString().getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
        return reply;
    }

    private JSONObject withScrip(JSONObject appInfo) throws Exception {
        scripRequests.add(appInfo);
        String appId = appInfo.optString("appId");
        String appKey = apps.get(appId);
        if (appKey == null) {
            return result(UNKNOWN_APP, "unknown app");
        }
        String source = appId + appInfo.optString("version") + appInfo.optString("msgId")
                + appInfo.optString("timestamp") + appInfo.optString("phoneScrip") + appKey;
        if (!md5(source).equals(appInfo.optString("sign")) || !appId.equals(scrips.get(appInfo.optString("phoneScrip")))) {
            return result(BAD_REQUEST, "bad sign or scrip");
        }
        JSONObject reply = grant(appInfo);
        reply.put("resultCode", SUCCESS);
        reply.put("desc", "success");
        return reply;
    }

    /** A scrip for the app, the masked number, and a token when the request is an authorisation. */
    private JSONObject grant(JSONObject appInfo) throws JSONException {
        String scrip = appInfo.optString("phoneScrip");
        if (scrip.isEmpty()) {
            scrip = UUID.randomUUID().toString().replace("-", "");
            scrips.put(scrip, appInfo.optString("appId"));
        }
        JSONObject data = new JSONObject();
        data.put("phonescrip", scrip);
        data.put("securityphone", phone);
        data.put("openId", "open-" + scrip.substring(0, 8));
        data.put("operatortype", "1");
        data.put("operatorTypeName", "CM");
        data.put("scripExpiresIn", "3600");
        if ("authz".equals(appInfo.optString("authType"))) {
            data.put("token", "token-" + UUID.randomUUID().toString().replace("-", ""));
        }
        return data;
    }

    private void log(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            logReports.add(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            reply = result(SUCCESS, "success");
        } catch (Exception e) {
            reply = result(BAD_REQUEST, String.valueOf(e));
        }
        send(exchange, reply);
    }

    private static JSONObject result(String code, String desc) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", code);
            json.put("desc", desc);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static String md5(String text) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange exchange, JSONObject reply) throws IOException {
        System.err.println("[carrier gateway] " + exchange.getRequestURI().getPath() + " -> " + reply.optString("resultCode"));
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
