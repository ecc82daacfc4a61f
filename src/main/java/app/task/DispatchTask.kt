/*
 * Runs one small action chosen by an integer kind against an untyped target and payload, both
 * fixed at construction, so a single Runnable type can be handed to executors, handlers and serial
 * queues for many unrelated jobs. The actions cover audio capture detach and release, media
 * encoder bookkeeping and callback forwarding, video encoder surface setup, an HTTP check for
 * offline web package updates, database and serial-queue handoffs, and Sentry integration work.
 * run casts target and payload to the types its branch expects and acts on them. Some branches
 * continue elsewhere: kind 3 passes its parsed result to handleUpdateConfig, kind 11 posts a new
 * kind 12 task, kind 22 calls sendSpotlightEnvelope, and kind 24 calls initOnce.
 */
package app.task

import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.SystemClock
import android.support.v4.media.session.b_2
import android.text.TextUtils
import android.view.Choreographer
import android.view.Surface

import androidx.fragment.app.N_2

import app.activity.BackDispatcher
import app.activity.BackInvokerHost
import app.bridge2.DispatchTask as BridgeDispatchTask
import app.bridge2.FormatTask
import app.bridge2.PostedTask
import app.bridge2.SurfaceRequestHandle
import app.callbacks.ViewNodeVisitor
import completion.Completer
import app.services.LazyValueFactory
import app.encoder.BufferRequest
import app.encoder.CodecCallback
import app.encoder.EncodedChunk
import app.encoder.EncoderInput
import app.encoder.EncoderListener
import app.encoder.MediaEncoder
import app.enums.StateOrdinals
import app.events.StateUpdate
import helpers.Utils
import app.offline.OfflineConfig
import parser.ParserDelegate as OfflinePackageManager
import app.offline.model.ModuleEntry
import app.offline.model.PackageConfig
import app.offline.registry.ModuleRegistry
import app.offline.sort.PackageComparator
import app.devtool.log.InterfaceAccessLog as RequestDurationEvent
import app.devtool.log.CallbackDispatcher as StatsReporter
import app.bridge2.DispatchRunnable
import app.queue.SerialRunner
import app.session.StateObserver
import app.session.SurfaceSetupTask
import app.state.StateNames
import app.update.task.UpdateStep
import app.util.SdkUtils
import app.video.AudioLevelHolder
import app.video.EncoderSession
import app.video.callback.SurfaceReleaseCallback

import com.pelrofen.logagent.LogAgentHelper

import io.flutter.plugins.webviewflutter.JavaScriptChannel
import io.sentry.M1_2
import io.sentry.Q_2
import io.sentry.SentryEnvelope
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.standin.SpotlightIntegration
import io.sentry.standin.AnrIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.standin.SystemEventsBreadcrumbsIntegration
import io.sentry.android.core.U_2

import quicklogin.LoginController

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.zip.GZIPOutputStream

import org.json.JSONArray
import org.json.JSONObject

/**
 * Runs one of several small actions, selected by [kind], on [target] with [payload].
 */
class DispatchTask : Runnable {

    /**
     * Selects the branch in run. Kinds 0 through 28 each have their own branch, and any other
     * value, such as 29 or -1, falls into the final else branch.
     */
    val kind: Int
    /**
     * Target and payload carry no type. Each branch casts them, so pairing a kind with the wrong
     * objects only fails with ClassCastException when run executes, not when the task is built.
     */
    val target: Any?
    val payload: Any?

    constructor(
        kind: Int,
        target: Any?,
        payload: Any?
    ) {
        // The three fields are assigned once here and never changed, so a task always replays the
        // same action each time run is called.
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Builds a kind 8 task, which removes observer from input's observer collection. The argument
     * order flips here: observer becomes target and input becomes payload.
     */
    constructor(
        input: EncoderInput,
        observer: StateObserver
    ) : this(8, observer, input)

    /**
     * Work runs on the calling thread, except where a branch hands it to an executor (kinds 1, 11
     * and 13, and kind 3 through handleUpdateConfig).
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 attaches payload as the source's buffer provider while its state ordinal
                // is 0 or 1, throws for ordinal 2, and does nothing for any other ordinal.
                val source = target as AudioCaptureSource
                val state = StateOrdinals.ordinal(source.state)
                if (state == 0 || state == 1) {
                    val provider = payload as EncoderInput
                    // The identity check skips attaching a provider that is already attached.
                    if (source.bufferProvider !== provider) {
                        source.attachProvider(provider)
                    }
                } else if (state == 2) {
                    throw AssertionError("AudioSource is released")
                }
            }
            // Kind 1 releases the source. The completer is always completed, with null on success
            // or with the thrown error. For ordinals other than 0 and 1 it gets null and the
            // source is left untouched.
            1 -> {
                val completer = payload as Completer<Any?>
                val source = target as AudioCaptureSource
                try {
                    val state = StateOrdinals.ordinal(source.state)
                    if (state == 0 || state == 1) {
                        source.attachProvider(null)
                        val readerState = source.readerState
                        readerState.stopped.getAndSet(true)
                        val recorder = source.recorder
                        // getAndSet returns the previous flag, so only the first release queues
                        // RecorderTask kind 1 on the recorder's executor. Later releases find the
                        // flag already true and queue nothing.
                        if (!recorder.released.getAndSet(true)) {
                            recorder.executor.execute(
                                RecorderTask(recorder, 1)
                            )
                        }
                        // The source is reset before it moves to state 3, so the new state is set
                        // only after its contents are cleared.
                        source.reset()
                        source.moveToState(3)
                    }
                    completer.set(null)
                } catch (th: Throwable) {
                    completer.setException(th)
                }
            }
            2 -> {
                // Kind 2 copies the source's current amplitude into the AudioLevelHolder found in
                // payload's x field.
                val level = (target as AudioCaptureSource).amplitude
                ((payload as io.sentry.internal.debugmeta.c_2).x as AudioLevelHolder)
                    .amplitude = level
            }
            3 -> {
                // Requests the offline package configuration and schedules the package updates it lists.
                val requester = target as io.sentry.internal.debugmeta.c_2
                val offlineConfig = payload as OfflineConfig
                val params =
                    java.util.HashMap<String, String?>()
                val service = requester.w_3 as OfflinePackageManager
                var token: String? = null
                // The token is fetched only when a config object exists. Otherwise cs_ept_d is
                // sent as an empty string.
                if (OfflinePackageManager.config != null) {
                    token = LazyValueFactory(5).invoke() as String?
                }
                params["cs_ept_d"] = token ?: ""
                params["app_id"] = "YOUR_APP_ID"
                params["app_version"] = offlineConfig.appVersion
                params["device"] = "Android"
                val country = Locale.getDefault().country
                // If the default locale has no country, "cn" is sent in its place.
                params["country"] = if (TextUtils.isEmpty(country)) "cn" else country
                params["vendor"] = "googleplay"
                val modules = OfflinePackageManager.moduleRegistry.modules()
                val jsonArray = JSONArray()
                // The body is a JSON array of module and version pairs, one for each registered
                // module that has a non-empty installed version. For example, with two modules of
                // which only one is installed, the array has one element. With no modules, or none
                // installed, the body is "[]".
                val body = if (modules.isEmpty()) {
                    jsonArray.toString()
                } else {
                    val context = service.application()
                    for (component in modules as ArrayList<ModuleEntry>) {
                        val name = component.moduleName
                        val installedVersion = SdkUtils.getFirstModuleFileName(context, name)
                        if (installedVersion != null && !installedVersion.isEmpty()) {
                            jsonArray.put(
                                JSONObject()
                                    .put("module", name)
                                    .put("version", installedVersion)
                            )
                        }
                    }
                    jsonArray.toString()
                }
                // Timing starts before the URL is built, so the reported duration covers URL
                // building, the request and any failure.
                val startTime = SystemClock.elapsedRealtime()
                val queryBuilder = io.sentry.hints.i_2()
                // The sandbox host is used only when a config exists and its sandbox flag is true.
                // A null config selects the production host.
                val host =
                    if (OfflinePackageManager.config?.sandbox != true) "https://api-web-pkg.example" else "https://sandbox.example"
                var requestUrl = "$host/v1/web_offline_pkg/get_pkg_update_configs"
                // Parameters are joined with "&" if the URL already has a query, appended directly
                // if it ends with "?", and otherwise added after "?". The fixed path here has no
                // query, so the "?" case applies.
                if (!params.isEmpty()) {
                    // A parse failure counts as having no query parameters.
                    val hasQueryParameter = try {
                        Uri.parse(requestUrl).queryParameterNames.size > 0
                    } catch (e: Exception) {
                        if (OfflinePackageManager.logger() != null) {
                            e.toString()
                        }
                        false
                    }
                    requestUrl = if (hasQueryParameter) {
                        requestUrl + "&" + io.sentry.hints.i_2.v(queryBuilder, params)
                    } else if (requestUrl.endsWith("?", false)) {
                        requestUrl + io.sentry.hints.i_2.v(queryBuilder, params)
                    } else {
                        requestUrl + "?" + io.sentry.hints.i_2.v(queryBuilder, params)
                    }
                }
                params.toString()
                // A malformed URL yields null. No request is made, text stays null, and only the
                // duration report follows.
                val url = try {
                    URL(requestUrl)
                } catch (e: Exception) {
                    null
                }
                val text: String?
                if (url == null) {
                    text = null
                } else {
                    // The connection is a POST with 5000 ms connect and read timeouts. Its output
                    // is enabled so the body can be written.
                    val conn = url.openConnection() as HttpURLConnection
                    conn.connectTimeout = 5000
                    conn.readTimeout = 5000
                    conn.requestMethod = "POST"
                    conn.setRequestProperty("Charset", "UTF-8")
                    conn.doOutput = true
                    var responseText: String? = null
                    try {
                        val outputStream = conn.outputStream
                        val length = body.length
                        // JSONArray.toString never returns an empty string, so the body, at least
                        // "[]", is always written.
                        if (length != 0) {
                            val dataStream = DataOutputStream(outputStream)
                            dataStream.writeBytes(body)
                            dataStream.close()
                        }
                        conn.connect()
                        conn.responseCode
                        // Only a 200 response is read. Any other code leaves responseText null, so
                        // nothing is parsed afterwards.
                        if (conn.responseCode == 200) {
                            val inputStream = conn.inputStream
                            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                            val builder = StringBuilder()
                            // Lines are appended without separators, so line breaks in the
                            // response are dropped before it is parsed as JSON.
                            bufferedReader.use { readable ->
                                var readLine = readable.readLine()
                                while (readLine != null) {
                                    builder.append(readLine)
                                    readLine = readable.readLine()
                                }
                            }
                            inputStream.close()
                            responseText = builder.toString()
                        }
                    } catch (e: Exception) {
                        if (OfflinePackageManager.logger() != null) {
                            e.toString()
                        }
                    } finally {
                        // The connection is disconnected in every outcome, and any error from
                        // disconnecting is ignored.
                        try {
                            conn.disconnect()
                        } catch (e: Exception) {
                        }
                    }
                    text = responseText
                }
                val duration = SystemClock.elapsedRealtime() - startTime
                val reporter = OfflinePackageManager.statsReporter.value as StatsReporter
                val event = RequestDurationEvent(duration)
                // The duration event is posted to the reporter's mainHandler, so reporting happens
                // there and not on this thread.
                reporter.mainHandler.post(DispatchRunnable(reporter, event))
                if (text != null && !text.isEmpty()) {
                    var result: Pair<Int, List<PackageConfig>?>? = null
                    try {
                        val response = JSONObject(text)
                        // A non-zero code leaves result null and nothing is applied. The top-level
                        // switch is returned with a null list when the list is empty.
                        if (response.getInt("code") == 0) {
                            val data = response.getJSONObject("data")
                            val value = data.getInt("switch")
                            val items = data.getJSONArray("list")
                            result = if (items.length() <= 0) {
                                Pair(value, null)
                            } else {
                                val list: MutableList<PackageConfig> = ArrayList()
                                var i = 0
                                val itemCount = items.length()
                                while (i < itemCount) {
                                    // Each item must have all nine fields. One missing or mistyped
                                    // field throws and discards the whole result, including items
                                    // that parsed correctly.
                                    val item = items.getJSONObject(i)
                                    list.add(
                                        PackageConfig(
                                            item.getInt("switch"),
                                            item.getString("module"),
                                            item.getString("intercept"),
                                            item.getInt("pkg_priority"),
                                            item.getString("pkg_version"),
                                            item.getString("pkg_url"),
                                            item.getString("pkg_md5"),
                                            item.getString("pkg_type"),
                                            item.getString("target_md5")
                                        )
                                    )
                                    i++
                                }
                                Pair(value, list)
                            }
                        }
                    } catch (e: Exception) {
                        if (OfflinePackageManager.logger() != null) {
                            e.toString()
                        }
                        result = null
                    }
                    if (result != null) {
                        // Only a response that parsed fully reaches handleUpdateConfig.
                        handleUpdateConfig(result, service, requester)
                    }
                }
            }
            // Kinds 4 and 5 remove one pending buffer request or one release completer from the
            // encoder's collections.
            4 -> {
                val encoder = target as MediaEncoder
                encoder.pendingRequests.remove(payload as BufferRequest)
            }
            5 -> {
                val encoder = target as MediaEncoder
                encoder.releaseCompleters.remove(payload as Completer<*>)
            }
            // Kind 6 passes the update to the observer directly. Kind 7 passes it to the observer
            // held as a map entry's key.
            6 -> {
                (target as StateObserver).onUpdate(payload as StateUpdate)
            }
            7 -> {
                ((target as Map.Entry<*, *>).key as StateObserver).onUpdate(
                    payload as StateUpdate
                )
            }
            8 -> {
                val collection = (payload as EncoderInput).observers
                val observer = target as StateObserver
                collection.remove(observer)
            }
            // Kind 9 hands one encoded chunk to the listener on the current thread.
            9 -> {
                val chunk = payload as EncodedChunk
                val listener = target as EncoderListener
                listener.onEncodedData(chunk)
            }
            // Kind 10 ignores codec errors in encoder states 0, 7 and 8. In states 1 to 6 it
            // reports them through handleEncodeError with code 1. Any other ordinal throws
            // IllegalStateException.
            10 -> {
                val callback = target as CodecCallback
                val encoder = callback.encoder
                when (StateOrdinals.ordinal(encoder.state)) {
                    0, 7, 8 -> {}
                    1, 2, 3, 4, 5, 6 -> {
                        val mediaCodecException = payload as MediaCodec.CodecException
                        encoder.handleEncodeError(1, mediaCodecException.message, mediaCodecException)
                    }
                    else -> throw IllegalStateException(
                        "Unknown state: ".plus(StateNames.encoderStateName(encoder.state))
                    )
                }
            }
            // Kind 11 forwards a new output format to the encoder's listener. A stopped callback
            // does not forward it.
            11 -> {
                val callback = target as CodecCallback
                val format = payload as MediaFormat
                if (callback.stopped) {
                    b_2.u(5, callback.encoder.tag)
                } else {
                    when (StateOrdinals.ordinal(callback.encoder.state)) {
                        0, 7, 8 -> {}
                        1, 2, 3, 4, 5, 6 -> {
                            // The listener and its executor are read as a pair under the encoder
                            // lock. The listener itself is then called outside the lock, on that
                            // executor, through a kind 12 task.
                            val listenerAndExecutor = synchronized(callback.encoder.lock) {
                                val encoder = callback.encoder
                                Pair(
                                    encoder.listener,
                                    encoder.listenerExecutor
                                )
                            }
                            val listener = listenerAndExecutor.first
                            val executor = listenerAndExecutor.second
                            try {
                                executor.execute(
                                    DispatchTask(12, listener, format)
                                )
                            } catch (e: RejectedExecutionException) {
                                b_2.n(callback.encoder.tag)
                            }
                        }
                        else -> throw IllegalStateException(
                            "Unknown state: ".plus(StateNames.encoderStateName(callback.encoder.state))
                        )
                    }
                }
            }
            12 -> {
                // Kind 12 wraps the format in a FormatTask of kind 13 before handing it to the
                // listener.
                val formatTask = FormatTask(13, payload as MediaFormat)
                (target as EncoderListener).onOutputConfigUpdate(
                    formatTask
                )
            }
            // Kind 13 handles a newly created input surface, choosing the action by the session's
            // state ordinal.
            13 -> {
                val task = target as SurfaceSetupTask
                val surface = payload as Surface
                val session = task.session as EncoderSession
                val order = StateOrdinals.ordinal(session.state)
                val completer = task.completer as Completer<Any?>
                when (order) {
                    1 -> {
                        val request = task.surfaceRequest as SurfaceRequestHandle
                        // If the request was already serviced, the completer gets null and the
                        // session is terminated, so this surface is never provided.
                        if (request.isServiced()) {
                            Objects.toString(request, "EMPTY")
                            b_2.u(3, "VideoEncoderSession")
                            completer.set(null)
                            session.terminate()
                        } else {
                            // The surface is recorded as active before provideSurface, and the
                            // release callback returned to the request is a SurfaceReleaseCallback
                            // of kind 2 bound to this session.
                            session.activeSurface = surface
                            surface.toString()
                            b_2.u(3, "VideoEncoderSession")
                            request.provideSurface(
                                surface,
                                session.sessionExecutor, SurfaceReleaseCallback(2, session)
                            )
                            // The state moves to 3 (ready) only after provideSurface, and the
                            // completer then gets the session's ready future.
                            session.state = 3
                            completer.set(session.readyFuture)
                        }
                    }
                    // In state 3 the new surface only goes to the update listener, through
                    // PostedTask kind 27, when both the listener and its executor are set. This
                    // branch leaves the completer untouched.
                    3 -> {
                        if (session.surfaceUpdateListener != null) {
                            val executor = session.surfaceUpdateExecutor
                            if (executor != null) {
                                executor.execute(
                                    PostedTask(27, session, surface)
                                )
                            }
                        }
                        surface.toString()
                        b_2.u(5, "VideoEncoderSession")
                    }
                    // In states 0, 2 and 4 the surface is not used and the completer gets null.
                    // Any other ordinal throws.
                    0, 2, 4 -> {
                        b_2.u(3, "VideoEncoderSession")
                        completer.set(null)
                    }
                    else -> throw IllegalStateException(
                        "State " + StateNames.sessionStateName(session.state) + " is not handled"
                    )
                }
            }
            // Kinds 14 and 15 pass target and payload straight on to the static helpers.
            14 -> {
                BackInvokerHost.`_access$addObserverForBackInvoker`(
                    target as N_2,
                    payload as BackDispatcher
                )
            }
            15 -> {
                LogAgentHelper.logDnsCacheResult(
                    target as File,
                    payload as String
                )
            }
            16 -> {
                val db = target as com.tekartik.sqflite.g_2
                val operation = payload as com.tekartik.sqflite.f_2
                val sendException = operation.b
                sendException.run()
                db.f = operation
                db.e.run()
            }
            17 -> {
                val pool = target as com.tekartik.sqflite.i_2
                val operation = payload as com.tekartik.sqflite.g_2
                // Kind 17 holds the pool's monitor throughout. The set is copied before operation
                // is added to it, so the closing loop visits only entries that were present before
                // this call.
                synchronized(pool) {
                    val databases = java.util.HashSet(pool.e)
                    pool.f.remove(operation)
                    pool.e.add(operation)
                    val baton = operation.f
                    val holder = baton?.a
                    if (baton == null
                        || holder == null
                        || !(holder.value as com.tekartik.sqflite.e_2).i()
                    ) {
                        val baton2 = operation.f
                        if (baton2?.a() != null) {
                            pool.g.remove(operation.f?.a())
                        }
                    }
                    pool.e(operation)
                    for (database in databases) {
                        pool.e(database as com.tekartik.sqflite.g_2)
                    }
                }
            }
            // The finally block calls scheduleNext even when the task throws, so one failing task
            // does not stall the serial queue. The exception still propagates out of run.
            18 -> {
                val task = payload as Runnable
                val runner = target as SerialRunner
                try {
                    task.run()
                } finally {
                    runner.scheduleNext()
                }
            }
            // Kinds 19 to 21 forward directly. Kind 21 passes the configured shutdown timeout in
            // milliseconds.
            19 -> {
                JavaScriptChannel.a(
                    target as JavaScriptChannel,
                    payload as String
                )
            }
            20 -> {
                (target as io.sentry.k).h(payload as M1_2)
            }
            21 -> {
                val millis = (target as io.sentry.C_2).a.shutdownTimeoutMillis
                (payload as Q_2).n(millis)
            }
            // Kind 22 sends the envelope. All of its failures are logged inside
            // sendSpotlightEnvelope, not thrown.
            22 -> {
                sendSpotlightEnvelope(payload as SentryEnvelope, target as SpotlightIntegration)
            }
            23 -> {
                val integration = target as AnrIntegration
                val options = payload as SentryAndroidOptions
                synchronized(integration.x) {
                    if (!integration.w) {
                        integration.b(options)
                    }
                }
            }
            24 -> initOnce()
            // Choreographer.getInstance throws when the calling thread has no Looper. In that case
            // the error is logged at ERROR and the monitor's field keeps its previous value.
            25 -> {
                val androidFrameTimingMonitor = target as io.sentry.android.core.internal.util.k
                try {
                    androidFrameTimingMonitor.Y = Choreographer.getInstance()
                } catch (e: Throwable) {
                    (payload as U_2).l(
                        SentryLevel.ERROR,
                        "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                        e
                    )
                }
            }
            // Kind 26 draws the view hierarchy into the recorder's bitmap through a canvas
            // carrying the recorder's lazy Matrix. It then hands the bitmap to the callback and
            // sets the two atomic flags to true and false, in that order.
            26 -> {
                val recorder = target as io.sentry.android.replay.x_2
                val viewHierarchyNode = payload as io.sentry.android.replay.viewhierarchy.e_2
                val videoBitmap = recorder.X
                val canvas = Canvas(videoBitmap)
                canvas.setMatrix((recorder.Z as Lazy<*>).value as Matrix)
                val visitor = ViewNodeVisitor(3, recorder, canvas)
                viewHierarchyNode.c(visitor)
                val callback = recorder.z
                callback.v(videoBitmap)
                recorder.d0.set(true)
                recorder.b0.set(false)
            }
            // Kinds 27 and 28 run the task and log any throwable at ERROR with a fixed task label,
            // so a failing task never escapes run. The two branches differ only in that label.
            27 -> {
                val task = target as io.sentry.android.core.c_2
                val options = payload as SentryOptions
                try {
                    task.run()
                } catch (e: Throwable) {
                    options.logger.log(
                        SentryLevel.ERROR,
                        "Failed to execute task ".plus("WindowRecorder.capture"),
                        e
                    )
                }
            }
            28 -> {
                val task = target as io.sentry.android.core.c_2
                val options = payload as SentryOptions
                try {
                    task.run()
                } catch (e: Throwable) {
                    options.logger.log(
                        SentryLevel.ERROR,
                        "Failed to execute task ".plus("ReplayIntegration.finalize_previous_replay"),
                        e
                    )
                }
            }
            else -> {
                // Every kind outside 0 to 28 lands here and stores the replay id in the cache
                // under the key "replay.json".
                val cache = target as io.sentry.cache.h_2
                val replay = payload as io.sentry.protocol.SentryId
                cache.q("replay.json", replay)
            }
        }
    }

    private fun initOnce() {
        val integration = target as SystemEventsBreadcrumbsIntegration
        val options = payload as SentryOptions
        val lock = integration.A
        synchronized(lock) {
            if (!integration.z) {
                integration.b(options as SentryAndroidOptions)
            }
        }
    }

    /**
     * Applies a parsed update config and queues downloads. The registry receives the switch value
     * and list first, even when the list is null or empty. The method then stops if the list is
     * empty or if the registry's switch, read under ModuleRegistry.LOCK, is not 1. Otherwise it
     * walks the packages in PackageComparator order and submits one update job for each eligible
     * package to the shared pool.
     */
    private fun handleUpdateConfig(
        config: Pair<Int, List<PackageConfig>?>,
        service: OfflinePackageManager,
        requester: io.sentry.internal.debugmeta.c_2
    ) {
        val switchState = config.first
        val list = config.second
        val registry = OfflinePackageManager.moduleRegistry
        registry.applyConfig(switchState, list, true)
        if (list == null || list.isEmpty()) {
            return
        }
        val switchEnabled = synchronized(ModuleRegistry.LOCK) {
            // The switch is read under the registry lock so it matches the value applyConfig just
            // stored.
            registry.switchState == 1
        }
        if (!switchEnabled) {
            return
        }
        val sorted = list.sortedWith(PackageComparator(1))
        val executor = (OfflinePackageManager.executors.pool as Lazy<*>).value as ExecutorService
        for (packageConfig in sorted) {
            val current = SdkUtils.getFirstModuleFileName(
                service.application(),
                packageConfig.module
            )
            val targetVersion = packageConfig.pkgVersion
            // Skip modules whose installed version is already the newer one.
            if (!current.isNullOrEmpty() && Utils.pickNewer(current, targetVersion) == current) {
                continue
            }
            // A package is queued only if its own switch is 1 and its module, url, md5 and version
            // are all non-empty. The target md5 is not checked.
            if (!(packageConfig.switchState == 1 && packageConfig.module.isNotEmpty() && packageConfig.pkgUrl.isNotEmpty()
                        && packageConfig.pkgMd5.isNotEmpty() && targetVersion.isNotEmpty())
            ) {
                packageConfig.toString()
                continue
            }
            // Each package gets its own controller, which carries the package config, the service
            // and an ordered queue of update steps 0, 1 and 2.
            val controller = LoginController(null, null, null)
            controller.store = packageConfig
            controller.factory = service
            controller.config = LinkedList<Any>()
            (controller.config as LinkedList<Any>).add(UpdateStep(controller, 0))
            (controller.config as LinkedList<Any>).add(UpdateStep(controller, 1))
            (controller.config as LinkedList<Any>).add(UpdateStep(controller, 2))
            // The controller runs as a bridge DispatchTask of kind 20 on the pool, and each
            // returned future is appended to requester's x list.
            val future = executor.submit(
                BridgeDispatchTask(
                    20,
                    controller
                )
            )
            (requester.x as ArrayList<Any?>).add(future)
        }
    }

    /**
     * Posts one envelope as gzip-compressed serialized data. A missing options object throws
     * IllegalArgumentException, which the outer catch logs as a connection error. The URL is the
     * configured spotlight URL when set, otherwise one of two local defaults.
     */
    private fun sendSpotlightEnvelope(
        envelope: SentryEnvelope,
        integration: SpotlightIntegration
    ) {
        try {
            val options = integration.g
                ?: throw IllegalArgumentException("SentryOptions are required to send envelopes.")
            val spotlightConnectionUrl = if (options.spotlightConnectionUrl != null) {
                integration.g.spotlightConnectionUrl
            } else if (io.sentry.util.e_2.a) {
                "http://10.0.2.2:8969/stream"
            } else {
                "http://localhost:8969/stream"
            }
            val conn = SpotlightIntegration.d(spotlightConnectionUrl)
            // A failure while writing is logged, and the finally block still reads the response
            // code, logs it at DEBUG and passes the connection to SpotlightIntegration.b. An
            // exception from reading the response code reaches the outer catch.
            try {
                conn.outputStream.use { outputStream ->
                    GZIPOutputStream(outputStream).use { stream: GZIPOutputStream ->
                        integration.g.serializer.serialize(
                            envelope,
                            stream
                        )
                    }
                }
            } catch (e: Throwable) {
                integration.w.log(
                    SentryLevel.ERROR,
                    "An exception occurred while submitting the envelope to the Sentry server.",
                    e
                )
            } finally {
                val responseCode = conn.responseCode
                integration.w.log(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode)
                SpotlightIntegration.b(conn)
            }
        } catch (e: Exception) {
            integration.w.log(
                SentryLevel.ERROR,
                "An exception occurred while creating the connection to spotlight.",
                e
            )
        }
    }

}
