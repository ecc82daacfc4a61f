package app.logagent

import trackbridge.ErrorWrapper
import com.pelrofen.logagent.LogAgentHelper
import io.flutter.plugin.common.BasicMessageChannel
import io.sentry.config.a_2

/**
 * The type is fixed per instance: 0 sets up tracking, 2 sets the user id, 3 sets the VIP status, 5
 * tracks an action, 6 tracks a page view, and any other value tracks a trace. 1 and 4 reply
 * success without further work.
 */
class LogAgentHandler(
    private val handler: FlutterTrackPlugin,
    private val type: Int
) : BasicMessageChannel.MessageHandler<Any?> {


    /**
     * Params maps are cast without checking entry types, so a wrongly typed entry fails only
     * later, when it is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (type) {
            0 -> {
                // The field order is open, area, apiKey, deviceName, manufacturer, mainLibVersion,
                // sdkVersion. open is read first but passed last. Casts here run outside
                // runCatching, so a bad payload throws rather than replying with an error.
                message as List<*>
                val open = message[0] as Boolean
                val area = message[1] as String
                val apiKey = message[2] as String
                val deviceName = message[3] as String
                val manufacturer = message[4] as String
                val mainLibVersion = message[5] as String
                val sdkVersion = message[6] as String
                val result = runCatching {
                    handler.initTrack(
                        area,
                        apiKey,
                        deviceName,
                        manufacturer,
                        mainLibVersion,
                        sdkVersion,
                        open
                    )
                }.fold(
                    onSuccess = { a_2.w(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            1 -> {
                // This always replies success and never reads the message.
                val result = runCatching {
                    // nothing to do here
                }.fold(
                    onSuccess = { a_2.w(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            2 -> {
                message as List<*>
                val userId = message[0] as String?
                val result = runCatching {
                    // A null userId is sent as "", so null and empty cannot be told apart
                    // downstream.
                    LogAgentHelper.updateUserId(userId ?: "")
                }.fold(
                    onSuccess = { a_2.w(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            3 -> {
                message as List<*>
                val vipStatus = message[0] as String?
                val result = runCatching {
                    // A null vipStatus becomes "", the same as an empty value.
                    LogAgentHelper.updateVipStatus(vipStatus ?: "")
                }.fold(
                    onSuccess = { a_2.w(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            // This replies success whenever the list and String? casts pass.
            4 -> {
                message as List<*>
                val value = message[0] as String?
                val result = runCatching {
                    // nothing to do here
                }.fold(
                    onSuccess = { a_2.w(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            5 -> {
                message as List<*>
                // trackPage and module must be non-null strings; the remaining fields may be null.
                val trackPage = message[0] as String
                val module = message[1] as String
                val action = message[2] as String?
                val actionPage = message[3] as String?
                val targetId = message[4] as String?
                val params = message[5] as Map<String, Any?>?
                val result = runCatching {
                    handler.trackAction(
                        trackPage,
                        module,
                        action,
                        actionPage,
                        targetId,
                        params
                    )
                }.fold(
                    onSuccess = { a_2.w(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            6 -> {
                message as List<*>
                // Only page is required; the other fields may be null.
                val page = message[0] as String
                val functionId = message[1] as String?
                val functionType = message[2] as String?
                val rqCode = message[3] as String?
                val params = message[4] as Map<String, Any?>?
                val result = runCatching {
                    handler.trackPageView(
                        page,
                        functionId,
                        functionType,
                        rqCode,
                        params
                    )
                }.fold(
                    onSuccess = { a_2.w(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            else -> {
                message as List<*>
                // traceMe and trackNumber are required; fromPart, refer, olderTrack and params may
                // be null.
                val traceMe = message[0] as String
                val trackNumber = message[1] as String
                val fromPart = message[2] as String?
                val refer = message[3] as String?
                val olderTrack = message[4] as String?
                val params = message[5] as Map<String, Any?>?
                val result = runCatching {
                    handler.trackTrace(
                        traceMe,
                        trackNumber,
                        fromPart,
                        refer,
                        olderTrack,
                        params
                    )
                }.fold(
                    onSuccess = { a_2.w(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }
        }
    }
}
