package app.channel

import android.app.Activity
import app.bridge2.CallbackDispatcher
import app.lazy.LazyValue
import app.services.LazyValueFactory
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/** The app's main method channel ([CHANNEL]); CallbackDispatcher answers its 14 methods. */
class MainChannelHandler(activity: Activity) : BaseChannelHandler(activity) {
    /** Digest of the device id (url_general_params "ce_ept_d"). */
    @JvmField
    val ceEptD = LazyValue(LazyValueFactory(5))

    /** "package@versionName" (url_general_params "app_package"). */
    @JvmField
    val appPackage = LazyValue(LazyValueFactory(6))

    fun register(messenger: BinaryMessenger): MethodChannel = register(messenger, CHANNEL, CallbackDispatcher(0, this))

    companion object {
        const val CHANNEL = "com.pelrofen.mifengaixue/main"
    }
}
