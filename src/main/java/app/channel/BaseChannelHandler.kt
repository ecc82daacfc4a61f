package app.channel

import android.app.Activity
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/** A method channel of the app: its calls act on [activity]. */
abstract class BaseChannelHandler(@JvmField val activity: Activity) {
    @JvmField
    var channel: MethodChannel? = null

    /** Creates the channel [name] on [messenger] with [handler] answering its calls. */
    protected fun register(messenger: BinaryMessenger, name: String, handler: MethodChannel.MethodCallHandler): MethodChannel {
        val created = MethodChannel(messenger, name)
        created.setMethodCallHandler(handler)
        channel = created
        return created
    }
}
