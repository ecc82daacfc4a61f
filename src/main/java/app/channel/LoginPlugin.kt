package app.channel

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import login.AuthFlow

/**
 * The quick-login plug-in: its pigeon channels (dev.flutter.pigeon.quicklogin.QuickLoginApi.*)
 * reach LoginMessageHandler: init [appId, appKey], loginAuth and preGetMobile (both answer the
 * SDK's result JSON text). Holds what init stored and the flow it created.
 */
class LoginPlugin : FlutterPlugin {
    var request: String? = null
    var appId: String? = null
    var context: Context? = null
    var authFlow: AuthFlow? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        val messenger = binding.binaryMessenger
        for ((index, name) in CHANNELS.withIndex()) {
            BasicMessageChannel<Any?>(messenger, name, StandardMessageCodec.INSTANCE)
                .setMessageHandler(LoginMessageHandler(this, index))
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        for (name in CHANNELS) {
            BasicMessageChannel<Any?>(binding.binaryMessenger, name, StandardMessageCodec.INSTANCE)
                .setMessageHandler(null)
        }
        context = null
    }

    companion object {
        /** By LoginMessageHandler type: 0 init, 1 loginAuth, 2 preGetMobile. */
        @JvmField
        val CHANNELS = listOf(
            "dev.flutter.pigeon.quicklogin.QuickLoginApi.init",
            "dev.flutter.pigeon.quicklogin.QuickLoginApi.loginAuth",
            "dev.flutter.pigeon.quicklogin.QuickLoginApi.preGetMobile",
        )
    }
}
