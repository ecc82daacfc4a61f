/*
 * Packs many unrelated callbacks into one class. The integer mode, fixed at construction, picks
 * the behavior wherever a method switches on it, and target holds the object that behavior acts
 * on. Each method casts target to the type it expects. Several modes chain handlers, with a
 * handler of one mode serving as the target of another. reportLog wraps this handler in a mode-6
 * handler whose onResult later reads the login info back through it, so target must not be
 * replaced in between. The media callbacks p and r switch on mode, and r's default branch creates
 * a mode-21 handler that sends later failures back to the encoder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaRecorder
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.util.Preconditions
import androidx.core.util.Supplier
import androidx.profileinstaller.ProfileInstallReceiver
import app.body.ParamsBody
import app.body.RequestHeader
import app.event.EventInfo
import app.event.EventListener
import app.event.RequestInfo
import app.log.LogRecord
import app.login.LoginRequest
import app.login.LoginSdkUtils
import app.login.LoginCallback as ResponseListener
import request.LoginRequest as LoginInfo
import app.relation.RelationConfigDelegate
import app.text.Strings
import app.util.ClientInfo
import app.util.CryptoUtils
import standin.SwipeDismissBehavior
import io.sentry.k1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.update
import net.Response
import net.ResponseError
import net.ScripCallback
import org.json.JSONObject
import java.io.Serializable
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext

/**
 * mode is a val and never changes, while target is a var that reportLog overwrites. Any call whose
 * target does not match the cast in that method fails with ClassCastException.
 */
class DelegatingHandler @JvmOverloads constructor(
    val mode: Int,
    var target: Any? = null
) : Flow<Any?>, EventListener, ResponseListener, J.c_2<Any?>, P0.j, Supplier<Any?>, a1.e_2, A0.w_2, g2.a_2, ScripCallback {

    constructor(delegate: RelationConfigDelegate) : this(17, delegate) {
        P2.b_2.a
    }

    /**
     * Mode 1 store for getState and setState. The state flow starts as StateEmpty, so the first
     * setState always replaces it.
     */
    constructor() : this(1, MutableStateFlow<State<*>>(StateEmpty))

    constructor(quirks: C.C_2) : this(5, quirks.b(L.d_2::class.java))

    constructor(view: TextView) : this(16, R0.g_2(view))

    constructor(text: EditText) : this(15, k1_2(text))

    constructor(context: Context) : this(12, context.applicationContext)

    /**
     * Mode 14: collect runs this block as the body of a flow.
     */
    constructor(function: suspend FlowCollector<Any?>.() -> Unit) : this(14, function)

    companion object {

        @JvmStatic
        fun fillLogRecord(record: LogRecord, info: LoginInfo?) {
            if (info == null) {
                return
            }
            record.appId = info.getString("appid", "")
            record.sdkVersion = ClientInfo.sdkVersion
            record.interfaceType = info.getString("interfaceType", "")
            record.interfaceCode = info.getString("interfaceCode", "")
            record.interfaceElapsed = info.getString("interfaceElasped", "")
            record.timeOut = info.getString("timeOut", "")
            record.traceId = info.getString("traceId", "")
            record.simCardNum = info.getString("simCardNum", "")
            record.operatorType = info.getString("operatortype", "")
            record.brand = ClientInfo.brand
            record.model = ClientInfo.model
            // networktype is read as an Int and stored as its decimal text.
            record.networkType = info.getInt("networktype").toString()
            record.startTime = info.getString("starttime", "")
            record.endTime = info.getString("endtime", "")
            // A missing time key counts as 0. Start 1000 and end 4000 give "3000", while end 4000
            // with no start gives "4000". A present value that is not a Long fails the cast.
            val endTime = if (info.values.containsKey("systemEndTime")) info.values["systemEndTime"] as Long else 0L
            // Duration between the recorded system start and end times
            record.elapsedTime = (endTime
                    - (if (info.values.containsKey("systemStartTime")) info.values["systemStartTime"] as Long else 0L)).toString()
            record.imsiState = info.getString("imsiState", "")
            record.aid = CryptoUtils.readString("AID")
            record.reportOperatorType = info.getString("operatortype", "")
            record.scripType = info.getString("scripType", "")
            record.networkTypeByApi = info.getString("networkTypeByAPI", "")
            info.getString("traceId", "")
        }
    }

    /**
     * Target must be a SwipeDismissBehavior. If behavior.r accepts the view, the view is moved
     * sideways and made fully transparent, and true is returned. Otherwise nothing changes and
     * false is returned.
     */
    override fun a(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.r(view)) {
            z0.S_2.a
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val direction = behavior.d
            // The view moves one full width. It goes left (-width) for direction 0 in RTL or
            // direction 1 in LTR, and right otherwise: width 300, direction 0, LTR gives +300.
            view.offsetLeftAndRight(if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * Starts the work on its own executor, which gets this handler, the callback and the executor
     * itself.
     */
    override fun b(callback: R.e_2) {
        val threadFactory = P0.a_2("EmojiCompatInitializer")
        // Core size 0, at most 1 thread and an unbounded queue, so queued tasks run one at a time
        // on a single worker that exits after 15 idle seconds.
        val threadPoolExecutor = ThreadPoolExecutor(
            0,
            1,
            15,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            threadFactory
        )
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        threadPoolExecutor.execute(app.bridge2.DispatchTask2(this, callback, threadPoolExecutor, 6))
    }

    /**
     * Stores info in target, then POSTs data as the params of a signed log report over the
     * cellular network. The reply goes to the mode-6 wrapper, whose onResult reads info through
     * this.target, so target must stay this LoginInfo until then.
     */
    fun reportLog(info: LoginInfo, data: JSONObject) {
        this.target = info
        LoginSdkUtils.getInstance()
        // Mode-6 handler wrapping this one; it receives the request's result in onResult.
        val callback = DelegatingHandler(6, this)
        val bodyObject = ParamsBody()
        // Mode-4 handler whose target is data; it serves as the request body's params.
        val params = DelegatingHandler(4)
        val header = RequestHeader(1)

        // 替换随机字符串的多有字符 -
        header.requestId = UUID.randomUUID().toString().replace("-", "")
        header.timestamp = CryptoUtils.timestamp()
        header.appId = info.getString("appid", "")
        // Computed after requestId, timestamp and appId are set, from CryptoUtils.encode of
        // signContent(""), lowercased in the default locale.
        header.sign = CryptoUtils.encode(header.signContent("")).lowercase(Locale.getDefault())
        params.target = data
        bodyObject.params = params
        bodyObject.header = header
        val config = info.getConfig()
        val url = Strings.concat(StringBuilder("https://"), config.logHost, "/log/logReport")

        // 发送报文
        LoginSdkUtils.requestCellularNetwork(LoginRequest(url, bodyObject, "POST", info.getString("traceId", "")), callback, info)
    }

    /**
     * Mode 0 relays states from an upstream flow; every other mode runs target as a suspend block.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                // FlowEmitter mode 0 passes on each StateValue's value and fails on any other
                // state.
                val sink = FlowEmitter(0, collector)
                (target as Flow<Any?>).collect(sink)
            }
            else -> {
                // SafeCollector gives the block the same emission checks as a flow builder.
                // releaseIntercepted sits in finally, so it runs even when the block throws or is
                // cancelled.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }

    /**
     * Mode 2: the HTTP sender's reply or error goes to the LoginController in target.
     */
    override fun handleResponse(response: Response) = (target as ScripCallback).handleResponse(response)

    /**
     * Errors follow the same route as replies, so target must be a ScripCallback.
     */
    override fun handleError(error: ResponseError) = (target as ScripCallback).handleError(error)

    /**
     * Forwards events unchanged, so target must be an EventListener; onRequest below does the same
     * for requests.
     */
    override fun onEvent(event: EventInfo) =
        (this.target as EventListener)
            .onEvent(event)

    /**
     * Result codes 6, 7 and 8 count as errors, and for them data must be a Throwable or null or
     * the cast fails. Every code, error or not, is set on the ProfileInstallReceiver in target.
     */
    override fun f(resultCode: Int, data: Serializable?) {
        val isError = when (resultCode) {
            6 -> true
            7 -> true
            8 -> true
            else -> false
        }
        if (isError) {
            data as Throwable?
        }
        (this.target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Keys are passed through CryptoUtils.encode here and in putPref, so the same plain key
     * reaches the same entry. Both only stage changes on the editor, and nothing is saved until it
     * is committed or applied.
     */
    fun removePref(key: String) {
        val encodeKey = CryptoUtils.encode(key)
        val prefs = this.target as SharedPreferences.Editor
        prefs.remove(encodeKey)
    }

    /**
     * Fields set to -1 fall back to defaults: camcorder source, 16-bit PCM, one channel. If the
     * sample-rate range equals the default range, 44100 is used; otherwise a rate is chosen from
     * the range.
     */
    override fun get(): Any? {
        val spec = target as T.a_2
        var audioSource = spec.c
        if (audioSource == -1) {
            android.support.v4.media.session.b_2.u(3, "AudioConfigUtil")
            audioSource = MediaRecorder.AudioSource.CAMCORDER
        } else {
            android.support.v4.media.session.b_2.u(3, "AudioConfigUtil")
        }
        var audioFormat = spec.b
        if (audioFormat == -1) {
            android.support.v4.media.session.b_2.u(3, "AudioConfigUtil")
            audioFormat = AudioFormat.ENCODING_PCM_16BIT
        } else {
            android.support.v4.media.session.b_2.u(3, "AudioConfigUtil")
        }
        var channelCount = spec.e
        if (channelCount == -1) {
            android.support.v4.media.session.b_2.u(3, "DefAudioResolver")
            channelCount = 1
        } else {
            android.support.v4.media.session.b_2.u(3, "DefAudioResolver")
        }
        val defaultRange = T.a_2.g
        val sampleRateRange = spec.d
        val sampleRate: Int
        if (defaultRange == sampleRateRange) {
            android.support.v4.media.session.b_2.u(3, "DefAudioResolver")
            sampleRate = 44100
        } else {
            // The range's upper bound must be an Int for this cast to succeed.
            sampleRate = io.sentry.config.a_2.I(sampleRateRange, channelCount, audioFormat, sampleRateRange.upper as Int)
            android.support.v4.media.session.b_2.u(3, "DefAudioResolver")
        }
        W.j.e
        val builder = G1.d_2()
        // All four fields are reset to -1 and then overwritten. With all spec fields at -1 and the
        // default range, the result is camcorder, 16-bit PCM, 1 channel, 44100.
        builder.g = -1
        builder.w = -1
        builder.x = -1
        builder.y = -1
        builder.g = audioSource
        builder.y = audioFormat
        builder.x = channelCount
        builder.w = sampleRate
        return builder.A()
    }

    fun putPref(key: String, value: String) {
        val encodeKey = CryptoUtils.encode(key)
        (this.target as SharedPreferences.Editor).putString(encodeKey, value)
    }

    /**
     * Returns the current state without suspending; target must be the mode-1 state flow.
     */
    fun getState(): State<*>? {
        val store = this.target as MutableStateFlow<State<*>?>
        return store.value
    }

    /**
     * update re-runs the lambda until its compare-and-set succeeds, so concurrent callers never
     * lose a write. For example, a stored version 3 is kept against 3 and replaced by 4, and
     * nothing replaces a StateFinal.
     */
    fun setState(updatedState: State<*>) {
        val state = this.target as MutableStateFlow<State<*>>
        state.update { current ->
            // Only a newer version replaces stored data; a final state is kept
            when (current) {
                is StateError, StateEmpty -> updatedState
                is StateValue -> if (updatedState.version > current.version) updatedState else current
                is StateFinal -> current
            }
        }
    }

    /**
     * Runs on the mode-6 wrapper from reportLog, whose target is the reporting handler and that
     * handler's target the LoginInfo. Code 103000 resets logFailTimes and logCloseTime to 0. Other
     * codes count a failure only when logPolicy and maxFailTimes are both nonzero; otherwise an
     * empty map is saved.
     */
    override fun onResult(
        errorCode: String,
        exception: String?,
        info: JSONObject
    ) {
        val config = ((this.target as DelegatingHandler).target as LoginInfo).getConfig()
        val map = HashMap<String, Any>()

        if (errorCode != "103000") {
            if (config.logPolicy != 0 && config.maxFailTimes != 0) {
                // Reads the stored count from the "ssoconfigs" preferences under the encoded key,
                // defaulting to 0. With maxFailTimes 3, a stored 2 becomes 3, which resets the
                // count and records the current time; a stored 0 saves 1.
                val logFailTimes = CryptoUtils.context.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE).getInt(CryptoUtils.encode("logFailTimes"), 0) + 1
                if (logFailTimes >= config.maxFailTimes) {
                    map["logFailTimes"] = 0
                    map["logCloseTime"] = System.currentTimeMillis()
                } else {
                    map["logFailTimes"] = logFailTimes
                }
            }
        } else {
            map["logFailTimes"] = 0
            map["logCloseTime"] = 0L
        }

        CryptoUtils.saveMap(map)
    }

    /**
     * Mode 8 and mode 19 log a warning, and mode 19 also calls b on its target. The default mode
     * reports the error to the encoder in target with code 0.
     */
    override fun p(error: Throwable) {
        when (mode) {

            8 -> {
                android.support.v4.media.session.b_2.u(5, "SurfaceProcessorNode")
            }

            18 -> {
                val recorder = this.target as T.E_2
                // Mode 18 requires recorder.n to be set. It then calls recorder.h with 8 when
                // recorder.y is null, else 6.
                Preconditions.checkState(recorder.n != null, "In-progress recording shouldn't be null")
                Objects.requireNonNull(recorder.n)
                Objects.toString(error)
                android.support.v4.media.session.b_2.u(3, "Recorder")
                recorder.h(if (recorder.y == null) 8 else 6)
            }

            19 -> {
                android.support.v4.media.session.b_2.u(5, "VideoEncoderSession")
                (this.target as T.T_2)
                    .b()
            }

            // Mode 21 is the handler built in r's default branch. Its target is another handler,
            // whose target is the encoder. A MediaCodec.CodecException reports code 1, and any
            // other error reports code 0.
            21 -> {
                val cleanup = this.target as DelegatingHandler
                if (error is MediaCodec.CodecException) {
                    val encoder = cleanup.target as a0.z_2
                    encoder.b(1, error.message, error)
                } else {
                    (cleanup.target as a0.z_2).b(0, error.message, error)
                }
            }

            else -> {
                (this.target as a0.z_2)
                    .b(0, "Unable to acquire InputBuffer.", error)
            }

        }
    }

    override fun onRequest(request: RequestInfo) =
        (this.target as EventListener)
            .onRequest(request)

    /**
     * Success counterpart of p, switching on the same modes.
     */
    override fun r(result: Any?) {
        when (mode) {

            8 -> {
                val output = result as O.p_2
                val node = (this.target as G1.e_2).w as O.h_2
                // Once node.z is set, the output is closed instead of being handed to node.b.
                if (node.z.get()) {
                    output.close()
                } else {
                    node.b(C.c_2(17, node, output), C.V_2(7, output))
                }
            }

            // Mode 18 calls recorder.h with the recorder's own O value.
            18 -> {
                android.support.v4.media.session.b_2.u(3, "Recorder")
                val recorder = this.target as T.E_2
                recorder.h(recorder.O)
            }

            // Modes 19 and 21 do nothing on success; only their failures are handled, in p.
            19 -> {
            }

            21 -> {
            }

            else -> {
                // The default mode stamps the buffer with a non-negative time, sets h and calls b.
                // It then chains a mode-21 handler so that a later failure returns to this
                // encoder.
                val buffer = result as a0.A_2
                val encoder = this.target as a0.z_2
                Objects.requireNonNull(encoder.p)

                val time: Long = u2.e_2.p()

                // f is checked before each write, and a buffer with f set is refused with
                // IllegalStateException.
                if (buffer.f.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                // A negative time throws IllegalArgumentException before the buffer is changed.
                Preconditions.checkArgument(time >= 0L)
                buffer.g = time

                if (buffer.f.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }

                buffer.h = true
                buffer.b()

                // Passes buffer.d, a mode-21 handler wrapping this one and encoder.h to J.g_2.a.
                // That handler's p reports through this handler's target.
                J.g_2.a(J.g_2.f(buffer.d), DelegatingHandler(21, this), encoder.h)
            }

        }
    }
}
