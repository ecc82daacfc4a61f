package app.channel

import org.json.JSONObject

/**
 * Sends the result of a quick-login step back to Dart as the pigeon success envelope holding the
 * result JSON text. type 1 answers loginAuth, 0 preGetMobile.
 */
class AuthResultListener(val type: Int, val replyHolder: ReplyHolder) : AuthCallback {
    override fun onResult(result: JSONObject) {
        replyHolder.reply.reply(listOf(result.toString()))
    }
}
