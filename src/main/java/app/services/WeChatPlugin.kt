/*
 * Binds three pigeon channels to one MultiHandler per kind on attach, using the standard codec,
 * and clears them on detach. CHANNELS is the one table both loops read, so a kind added there is
 * registered and cleared alike.
 */
package app.services

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec

/**
 * Registers MultiHandler's pigeon jobs on dev.flutter.pigeon.wechat.WeChatApi.*: kind 1 the OS
 * version (getOsVersion), kind 2 the WeChat login (login), kind 4 the WeChat-installed check
 * (isWeChatInstalled).
 */
class WeChatPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        for ((kind, name) in CHANNELS) {
            BasicMessageChannel<Any?>(binding.binaryMessenger, name, StandardMessageCodec.INSTANCE)
                .setMessageHandler(MultiHandler(this, kind))
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Handlers belong to the messenger by channel name, so a new channel object with the same
        // name and a null handler removes the one set on attach.
        for (name in CHANNELS.values) {
            BasicMessageChannel<Any?>(binding.binaryMessenger, name, StandardMessageCodec.INSTANCE)
                .setMessageHandler(null)
        }
    }

    companion object {
        /** By MultiHandler kind. */
        @JvmField
        val CHANNELS = mapOf(
            1 to "dev.flutter.pigeon.wechat.WeChatApi.getOsVersion",
            2 to "dev.flutter.pigeon.wechat.WeChatApi.login",
            4 to "dev.flutter.pigeon.wechat.WeChatApi.isWeChatInstalled",
        )
    }
}
