// Stands in for an obfuscated merged class. Roles held here:
// - kind 8: the login SDK's HTTP sender, w(request, callback, params): one HTTP(S) request, over the
//   request's bound network when it has one, reply or error to the callback (a real sender).
// - s(code, desc, params, json): the login SDK's final listener; hands the outcome to the
//   app.login.LoginCallback held in x.
// - q(): the holder of the SDK's RSA public keys (w_3 default key, x 2048-bit key), filled by the run.
// - kind 13 and the w_3/x fields: CameraX/other roles, plain fields.
package io.sentry.internal.debugmeta

import app.login.LoginCallback
import app.login.LoginRequest
import net.Response
import net.ResponseError
import net.ScripCallback
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

class c_2 @JvmOverloads constructor(
    @JvmField val kind: Int,
    @JvmField var w_3: Any? = null,
    @JvmField var x: Any? = null,
) {

    /** Sends the request and reports the reply (any HTTP 200) or the error to the callback. */
    fun w(request: LoginRequest, callback: ScripCallback, params: Any?) {
        var attempt = 0
        while (true) {
            try {
                val url = URL(request.appId)
                val connection = (request.network?.openConnection(url) ?: url.openConnection()) as HttpURLConnection
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                connection.requestMethod = request.bizId
                for ((key, value) in request.headers) {
                    if (key != null && value != null) connection.setRequestProperty(key.toString(), value.toString())
                }
                if (request.bizId == "POST") {
                    connection.doOutput = true
                    connection.outputStream.use { it.write(request.deviceDescription.toByteArray(Charsets.UTF_8)) }
                }
                val code = connection.responseCode
                val stream = if (code < 400) connection.inputStream else connection.errorStream
                val out = ByteArrayOutputStream()
                stream?.use { it.copyTo(out) }
                connection.disconnect()
                if (code == 200) {
                    callback.handleResponse(Response(code, out.toString("UTF-8"), connection.headerFields))
                } else {
                    callback.handleError(ResponseError(code, "http $code"))
                }
                return
            } catch (e: Exception) {
                if (attempt++ < request.retryCount) continue
                e.printStackTrace()
                callback.handleError(ResponseError.fromCode(102102))
                return
            }
        }
    }

    /** The final listener: the outcome goes to the LoginCallback held in x. */
    fun s(code: String?, desc: String?, params: Any?, json: JSONObject?) {
        (x as LoginCallback?)?.onResult(code, desc, json ?: JSONObject())
    }

    companion object {
        private val keys = c_2(0)

        /** The RSA public keys of the login SDK. */
        @JvmStatic
        fun q(): c_2 = keys
    }
}
