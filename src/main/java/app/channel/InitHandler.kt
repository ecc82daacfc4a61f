/*
 * Connects Flutter channel messages to the login plugin's auth flow, and each LoginMessageHandler
 * instance serves one message kind chosen by type. Kind 0 stores request and appId on the shared
 * LoginPlugin and builds its AuthFlow, which the other kinds read, so it has to run first. Kind 1
 * and every other type post a delayed ResultCallback on the flow's Handler. They then pass that
 * callback, with listeners built around the reply, to a LoginAuthTask on TaskExecutor.
 */
package app.channel

import android.content.Context
import android.os.Handler
import io.flutter.plugin.common.BasicMessageChannel
import result.ResultCallback
import executor.TaskExecutor
import login.AuthFlow
import login.LoginAuthTask
import trackbridge.ErrorWrapper as FlutterErrors

class LoginMessageHandler(private val plugin: LoginPlugin, private val type: Int) :
    BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (type) {
            0 -> {
                // Casts and indexing run outside runCatching, so a non-list payload or one shorter
                // than two elements throws instead of replying with a wrapped error.
                message as List<*>
                val request = message[0] as String
                val appId = message[1] as String
                val result = runCatching {
                    plugin.request = request
                    plugin.appId = appId
                    val context = plugin.context
                    // With no context, authFlow keeps whatever value it had, so later kinds use an
                    // earlier flow or skip scheduling when there is none.
                    if (context != null) {
                        plugin.authFlow = AuthFlow.create(context)
                    }
                }.fold(
                    onSuccess = { listOf(null) },
                    onFailure = { FlutterErrors.wrapError(it) })
                reply.reply(result)
            }

            1 -> {
                val replyHolder = ReplyHolder(reply, 2)
                // Copying authFlow into a local lets the smart cast after the null check hold, and
                // keeps every later use on that one instance.
                val flow = plugin.authFlow
                if (flow != null) {
                    val request = plugin.request
                    val appId = plugin.appId
                    val resultListener = AuthResultListener(1, replyHolder)
                    val authListener = AuthFlow.createListener(resultListener)
                    val timeoutTask = ResultCallback(3, flow, authListener, false)
                    // give up on the request after 8 seconds
                    (flow.handler as Handler).postDelayed(timeoutTask, 8000L)
                    TaskExecutor.execute(
                        LoginAuthTask(
                            flow,
                            flow.context as Context,
                            authListener,
                            authListener,
                            request,
                            appId,
                            resultListener,
                            timeoutTask,
                            0
                        )
                    )
                }
            }

            else -> {
                val replyHolder = ReplyHolder(reply, 0)
                // Unlike kind 1, setup runs inside try, so an exception from the flow.handler or
                // flow.context casts, or from submitting the task, is sent back on the reply
                // instead of thrown.
                try {
                    val flow = plugin.authFlow
                    if (flow != null) {
                        val request = plugin.request
                        val appId = plugin.appId
                        val resultListener = AuthResultListener(0, replyHolder)
                        val authListener = AuthFlow.createListener(resultListener)
                        val timeoutTask = ResultCallback(3, flow, authListener, false)
                        // give up on the request after 8 seconds
                        (flow.handler as Handler).postDelayed(timeoutTask, 8000L)
                        TaskExecutor.execute(
                            LoginAuthTask(
                                flow,
                                flow.context as Context,
                                authListener,
                                authListener,
                                request,
                                appId,
                                resultListener,
                                timeoutTask,
                                1
                            )
                        )
                    }
                } catch (e: Exception) {
                    val error: Throwable? = e
                    val pendingReply = replyHolder.reply
                    if (error != null) {
                        pendingReply.reply(FlutterErrors.wrapError(error))
                    } else {
                        pendingReply.reply(listOf(null))
                    }
                }
            }
        }
    }
}
