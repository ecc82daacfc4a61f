package scrip;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a fresh scrip request: the app info AES/CBC-encrypted with a one-time key and IV,
 * the key wrapped with the gateway's RSA public key, and the IV (Base64). The gateway answers
 * with its data encrypted under the same key and IV.
 */
public class ScripRequestModel extends I.i_2 {
    public boolean enabled;
    public byte[] aesKey;
    public byte[] aesIv;
    public ScripAppInfo appInfo;
    public String keyVersion;
    public String encryptedAesKey;

    @Override
    public String a() {
        return appInfo == null ? "" : appInfo.a();
    }

    @Override
    public Object c() {
        JSONObject json = new JSONObject();
        try {
            json.put("encrypted", encryptedAesKey);
            json.put("keyVersion", keyVersion);
            json.put("iv", aesIv == null ? null : Base64.encodeToString(aesIv, Base64.NO_WRAP));
            json.put("reqdata", encrypt());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private String encrypt() {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesIv));
            byte[] data = cipher.doFinal(appInfo.c().toString().getBytes("UTF-8"));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
