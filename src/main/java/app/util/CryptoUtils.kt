package app.util

import android.content.Context
import android.util.Base64
import com.pelrofen.mifengaixue.CamExamAIApp
import request.LoginRequest
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The login SDK's helpers: its preferences (file "ssoconfigs", keys stored as their digest), the
 * digest itself, timestamps, the AES decryption of gateway replies and the in-memory scrip cache.
 */
object CryptoUtils {
    private const val PREFS = "ssoconfigs"

    private var appContext: Context? = null

    /** The application context; the app instance unless set. */
    @JvmStatic
    var context: Context
        get() = appContext ?: CamExamAIApp.instance!!
        set(value) {
            appContext = value.applicationContext ?: value
        }

    @JvmField
    var scrip: String? = null

    @JvmField
    var scripExpireTime: Long = 0L

    @JvmField
    var scripKey: String? = null

    @JvmField
    var scripState: Int = 0

    /** Upper-case hex MD5 of the UTF-8 text. */
    @JvmStatic
    fun encode(text: String): String {
        return toHex(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))).uppercase()
    }

    /** Local time to the millisecond, e.g. "20240131235959123". */
    @JvmStatic
    fun timestamp(): String = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(Date())

    @JvmStatic
    fun getValue(key: String): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(encode(key), null)

    @JvmStatic
    fun putValue(key: String, value: String?) {
        val editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        if (value == null) editor.remove(encode(key)) else editor.putString(encode(key), value)
        editor.apply()
    }

    @JvmStatic
    fun readString(key: String): String = getValue(key) ?: ""

    @JvmStatic
    fun getPref(key: String): String = readString(key)

    @JvmStatic
    fun putPref(key: String, value: String?) = putValue(key, value)

    /** Writes each entry under its encoded key, typed by its value (Int, Long, Boolean, String). */
    @JvmStatic
    fun saveMap(map: Map<String, Any?>) {
        val editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        for ((key, value) in map) {
            val encodedKey = encode(key)
            when (value) {
                is Int -> editor.putInt(encodedKey, value)
                is Long -> editor.putLong(encodedKey, value)
                is Boolean -> editor.putBoolean(encodedKey, value)
                null -> editor.remove(encodedKey)
                else -> editor.putString(encodedKey, value.toString())
            }
        }
        editor.apply()
    }

    /** Appends the result code to the call's "interfaceCode" (';'-separated). */
    @JvmStatic
    fun saveResultCode(params: LoginRequest, code: String?) {
        val codes = params.getString("interfaceCode", "")
        params.putString("interfaceCode", if (codes.isNullOrEmpty()) code else "$codes;$code")
    }

    /** Set once the SDK's first-start step (the "AID" id) has run. */
    @JvmField
    var initialized: Boolean = false

    @JvmStatic
    fun markInitialized(value: Boolean) {
        initialized = value
    }

    /** The app's own package info, or null. */
    @JvmStatic
    fun getPackageInfo(context: Context): android.content.pm.PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** Lower-case hex of the bytes. */
    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }

    /** Appends the interface name to the call's "interfaceType" (';'-separated), read by its log record. */
    @JvmStatic
    fun recordInterface(params: LoginRequest, name: String) {
        val types = params.getString("interfaceType", "")
        params.putString("interfaceType", if (types.isNullOrEmpty()) name else "$types;$name")
    }

    /** AES/CBC/PKCS5 decryption of Base64 data; "" when it cannot be decrypted. */
    @JvmStatic
    fun decryptAes(key: ByteArray?, data: String, iv: ByteArray?): String {
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
