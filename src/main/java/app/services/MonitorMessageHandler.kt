/*
 * Answers one channel call per instance, chosen by index: 0 returns the plugin's performance
 * sample, 1 starts monitoring with the activity names in the first argument, and any other index
 * returns the plugin's process name. Each reply is a list holding the result, or null for the
 * start call; a thrown error is replaced by the list from wrapError.
 */
package app.services

import io.flutter.plugin.common.BasicMessageChannel
import trackbridge.ErrorWrapper.wrapError

class MonitorMessageHandler(val plugin: MonitorPlugin, val index: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (index) {
            0 -> {
                val wrapped: List<Any?> = try {
                    listOf(plugin.getPerformanceData())
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            1 -> {
                // The cast sits outside the try, so a message that is not a list throws instead of
                // being wrapped.
                val args = message as List<Any?>
                val monitoredActivities = args[0] as List<String>?
                val wrapped: List<Any?> = try {
                    plugin.startNativeMonitorTrace(monitoredActivities)
                    listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            else -> {
                val wrapped: List<Any?> = try {
                    listOf(plugin.processName)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
        }
    }
}
