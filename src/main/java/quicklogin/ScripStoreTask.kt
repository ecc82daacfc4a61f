package quicklogin

import android.content.Context
import app.util.CryptoUtils
import sdk.BaseTask

/** Persists a scrip (login ticket), its key and its expiry time in the SDK preferences. */
class ScripStoreTask(val context: Context, val scrip: String?, val scripKey: String) : BaseTask() {
    override fun a() {
        CryptoUtils.context = context
        CryptoUtils.putValue("phonescrip", scrip)
        CryptoUtils.putValue("scripKey", scripKey)
        CryptoUtils.putValue("scripExpireTime", CryptoUtils.scripExpireTime.toString())
    }
}
