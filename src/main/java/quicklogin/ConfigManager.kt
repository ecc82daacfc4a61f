package quicklogin

import android.content.Context
import app.util.CryptoUtils
import auth.AuthConfig
import org.json.JSONObject

/**
 * The login SDK's configuration holder: the built-in (local) configuration and the remote one, kept
 * as JSON in preferences "sso_config_xf" (key "config") and the built-in one where none is stored.
 */
class ConfigManager private constructor(useRemote: Boolean) {
    @JvmField
    val localConfig = AuthConfig()

    @JvmField
    val remoteConfig: AuthConfig = if (useRemote) readStored() ?: AuthConfig() else AuthConfig()

    /** Told when the configuration changes. */
    @JvmField
    var listener: Any? = null

    companion object {
        @JvmStatic
        fun create(useRemote: Boolean): ConfigManager = ConfigManager(useRemote)

        private fun readStored(): AuthConfig? {
            val text = CryptoUtils.context.getSharedPreferences("sso_config_xf", Context.MODE_PRIVATE)
                .getString("config", null) ?: return null
            return try {
                AuthConfig.fromJson(JSONObject(text))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
