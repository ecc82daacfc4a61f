/*
 * Decodes Flutter message-channel payloads for a tracking plugin and forwards them to
 * FlutterTrackPlugin or LogAgentHelper, and each LogAgentHandler instance serves one message kind
 * chosen by type. Each payload that is read is a positional list, cast field by field before the
 * call. The call runs inside runCatching, and its outcome is folded into a one-element list
 * holding null on success or the wrapped error on failure before a single reply is sent. Kinds 1
 * and 4 do no work and reply with success.
 */
package app.logagent

import trackbridge.ErrorWrapper
import com.pelrofen.logagent.LogAgentHelper
import io.flutter.plugin.common.BasicMessageChannel

class LogAgentHandler(
    private val handler: FlutterTrackPlugin,
    private val type: Int
) : BasicMessageChannel.MessageHandler<Any?> {


    /**
     * Needed for the params casts to Map<String, Any?>?, which check only that the value is a Map;
     * key and value types are not verified at runtime because generics are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (type) {
            0 -> {
                // The field order is isSandbox, domain, deviceId, userId, clientApp, appVersionName,
                // vendor. isSandbox is read first but passed last. Casts here run outside
                // runCatching, so a bad payload throws rather than replying with an error.
                message as List<*>
                val isSandbox = message[0] as Boolean
                val domain = message[1] as String
                val deviceId = message[2] as String
                val userId = message[3] as String
                val clientApp = message[4] as String
                val appVersionName = message[5] as String
                val vendor = message[6] as String
                val result = runCatching {
                    handler.initTrack(
                        domain,
                        deviceId,
                        userId,
                        clientApp,
                        appVersionName,
                        vendor,
                        isSandbox
                    )
                }.fold(
                    onSuccess = { listOf(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            // Kind 1 never reads the message, so any payload, including null, gets the success
            // reply.
            1 -> {
                val result = runCatching {
                    // nothing to do here
                }.fold(
                    onSuccess = { listOf(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            2 -> {
                message as List<*>
                // A null userId passes the cast and becomes an empty string before the update, so
                // [null] calls updateUserId with ""; a non-string value throws outside
                // runCatching.
                val userId = message[0] as String?
                val result = runCatching {
                    LogAgentHelper.updateUserId(userId ?: "")
                }.fold(
                    onSuccess = { listOf(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            3 -> {
                message as List<*>
                // Same null handling as kind 2: a null vipStatus reaches updateVipStatus as an
                // empty string.
                val vipStatus = message[0] as String?
                val result = runCatching {
                    LogAgentHelper.updateVipStatus(vipStatus ?: "")
                }.fold(
                    onSuccess = { listOf(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            // Kind 4 still needs a list payload whose first element is a string or null, since the
            // cast runs before the empty block.
            4 -> {
                message as List<*>
                val value = message[0] as String?
                val result = runCatching {
                    // nothing to do here
                }.fold(
                    onSuccess = { listOf(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            5 -> {
                message as List<*>
                // actionId and pageId must be non-null strings; the remaining fields may be null.
                val actionId = message[0] as String
                val pageId = message[1] as String
                val type = message[2] as String?
                val from = message[3] as String?
                val scheme = message[4] as String?
                val params = message[5] as Map<String, Any?>?
                val result = runCatching {
                    // The six payload fields are passed in the order they were read, so ["a1",
                    // "p1", null, null, null, null] calls trackAction("a1", "p1", null, null,
                    // null, null).
                    handler.trackAction(
                        actionId,
                        pageId,
                        type,
                        from,
                        scheme,
                        params
                    )
                }.fold(
                    onSuccess = { listOf(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            6 -> {
                message as List<*>
                // Only pageId is required; the other fields may be null.
                val pageId = message[0] as String
                val type = message[1] as String?
                val from = message[2] as String?
                val scheme = message[3] as String?
                val params = message[4] as Map<String, Any?>?
                val result = runCatching {
                    // Kind 6 uses a five-element list with nothing before pageId, so each optional
                    // field sits one index lower than in kind 5 and the trace kind.
                    handler.trackPageView(
                        pageId,
                        type,
                        from,
                        scheme,
                        params
                    )
                }.fold(
                    onSuccess = { listOf(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }

            else -> {
                // Every type other than 0 through 6, including negative values, lands here and is
                // treated as a trace with the same six-field layout as kind 5.
                message as List<*>
                // traceId and pageId are required; type, from, scheme and params may be null.
                val traceId = message[0] as String
                val pageId = message[1] as String
                val type = message[2] as String?
                val from = message[3] as String?
                val scheme = message[4] as String?
                val params = message[5] as Map<String, Any?>?
                val result = runCatching {
                    handler.trackTrace(
                        traceId,
                        pageId,
                        type,
                        from,
                        scheme,
                        params
                    )
                }.fold(
                    onSuccess = { listOf(null) },
                    onFailure = { ErrorWrapper.wrapError(it) })
                reply.reply(result)
            }
        }
    }
}
