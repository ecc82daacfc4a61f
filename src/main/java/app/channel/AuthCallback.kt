package app.channel

import org.json.JSONObject

/** Receives the outcome of one quick-login step (loginAuth or preGetMobile) as the SDK's result JSON. */
interface AuthCallback {
    fun onResult(result: JSONObject)
}
