/*
 * Implements many callback interfaces in one class: the constructor's kind number picks which
 * branch of a method runs, and target is cast to whatever type that branch needs. Several
 * overrides switch on kind. a handles a reader's latest image, c updates scope state, d returns a
 * serializer or builds a breadcrumb queue, and attachCompleter hands a completer to its target and
 * returns a label. onMethodCall answers the app's main method channel by reading a map of
 * arguments and replying through result, while onMessage decodes a positional list and replies
 * with a wrapped outcome. Methods that do not switch on kind ignore it, and a caller must pair
 * kind with a target of matching type or the cast throws ClassCastException.
 */
package app.bridge2

import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.core.content.FileProvider
import app.channel.MainChannelHandler
import app.config.AppConfig
import app.util.ActivityTracker
import app.init.SdkInitTask
import app.login.LoginSdkUtils
import parser.ParserDelegate as WebOfflineManager
import app.runnable.RunnableDispatcher
import app.util.CryptoUtils
import app.util.SdkUtils
import app.channel.WeChatApiHolder
import com.pelrofen.issocket.SendMsgCallback
import com.pelrofen.logagent.SendMessageCallback
import com.google.common.util.concurrent.ListenableFuture
import com.pelrofen.mifengaixue.CamExamAIApp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.flutter.embedding.android.KeyChannelResponder
import io.flutter.embedding.android.KeyboardManager
import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import io.flutter.util.ViewUtils
import io.sentry.SentryLevel
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

// Shared callback implementation: kind selects the behaviour, target is the object it acts on.
class CallbackDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) :
    E.V_2,
    app.adapter.Resolver<Any?>,
    MethodChannel.MethodCallHandler,
    BasicMessageChannel.MessageHandler<Any?>,
    J.a_2<Void?, Any?>,
    SendMsgCallback,
    ViewUtils.ViewVisitor,
    KeyEventChannel.EventResponseHandler,
    io.sentry.M0_2,
    io.sentry.util.b_2<Any?>,
    io.sentry.K0,
    androidx.lifecycle.B_2<Any?> {

    /**
     * With kind 1, x is incremented while holding g's monitor, and i is then called with the
     * reader outside that lock; any other kind takes the image path below.
     */
    override fun a(imageReader: E.W_2) {
        when (kind) {
            1 -> {
                val reader = target as C.l0_2
                synchronized(reader.g) {
                    reader.x++
                }
                reader.i(imageReader)
            }
            else -> {
                // Every kind other than 1 lands here, so target must then be a D.j.
                val capture = target as D.j
                try {
                    val image = imageReader.acquireLatestImage()
                    // acquireLatestImage returns null when no image is waiting; that case and an
                    // IllegalStateException are both reported to t with the same message, with the
                    // exception attached only in the second case.
                    if (image != null) {
                        capture.o(image)
                    } else {
                        capture.t(C.e0_2("Failed to acquire latest image", null))
                    }
                } catch (e: IllegalStateException) {
                    capture.t(C.e0_2("Failed to acquire latest image", e))
                }
            }
        }
    }

    /**
     * The Void input is ignored, so every application returns the same future held in target's
     * field j.
     */
    override fun apply(input: Void?): ListenableFuture<Any?> {
        return (target as CameraXContext).j
    }

    /**
     * The incoming context argument is not read: a fresh LoginController built with 8 replaces the
     * scope's q, and its store and factory fields become the trace and span ids of a new
     * SpanContext.
     */
    override fun b(context: quicklogin.LoginController) {
        val newContext = quicklogin.LoginController(8)
        val scope = target as io.sentry.L0_2
        scope.q = newContext
        val spanContext = io.sentry.SpanContext(
            newContext.store as io.sentry.protocol.SentryId,
            newContext.factory as io.sentry.SpanId,
            "default", null, null,
        )
        // The origin is set to auto before any observer sees the context, and each scope observer
        // is then told about the new span context together with the scope.
        spanContext.origin = "auto"
        for (observer in scope.j.getScopeObservers()) {
            observer.l(spanContext, scope)
        }
    }

    /**
     * Kind 18 stores the string as the scope's c and mirrors it into the app context's viewNames:
     * a null value clears the list, and a non-null one becomes a one-element list.
     */
    override fun c(scope: io.sentry.L0_2) {
        when (kind) {
            18 -> {
                val value = target as String?
                scope.c = value
                val contexts = scope.o
                // Creates and registers an App entry when none exists under the "app" key, so the
                // update below always has an object to write to.
                var app = contexts.d(io.sentry.protocol.App::class.java, "app") as io.sentry.protocol.App?
                if (app == null) {
                    app = io.sentry.protocol.App()
                    contexts.b(app)
                }
                if (value == null) {
                    app.viewNames = null
                } else {
                    val list = ArrayList<String>(1)
                    list.add(value)
                    app.viewNames = list
                }
                // Observers receive the whole contexts object, not only the changed field.
                for (observer in scope.j.getScopeObservers()) {
                    observer.m(contexts)
                }
            }
            19 -> {
                val holder = target as io.sentry.android.core.P_2
                // The timestamp is filled only while it is still 0, so the first session start
                // seen wins and later calls leave it untouched.
                if (holder.g.get() == 0L) {
                    val session = scope.k
                    if (session != null) {
                        val started = session.g
                        // The start Date is cloned before it is read, so the session's own Date is
                        // not handed out; a scope without a session or a start date is skipped.
                        if ((if (started == null) null else started.clone() as Date?) != null) {
                            val timestamp = holder.g
                            val startedAgain = session.g
                            // Stores the start time in epoch milliseconds, so a start 1000 ms
                            // after the epoch sets the holder to 1000.
                            timestamp.set((if (startedAgain != null) startedAgain.clone() as Date? else null)!!.time)
                        }
                    }
                }
            }
            20 -> {
                // The flag is set to true only when the scope has a session with a start date;
                // otherwise it keeps its previous value.
                val flag = target as AtomicBoolean
                val session = scope.k
                if (session != null) {
                    val started = session.g
                    if ((if (started == null) null else started.clone() as Date?) != null) {
                        flag.set(true)
                    }
                }
            }
            21 -> {
                val tracker = target as io.sentry.android.core.internal.gestures.f_2
                // scope.a is compared with the tracker's e under the scope's m lock, and b is
                // called only on a match, so the check and the call cannot interleave with other
                // code holding that lock.
                synchronized(scope.m) {
                    if (scope.a == tracker.e) {
                        scope.b()
                    }
                }
            }
            22 -> {
                val strategy = target as io.sentry.android.replay.capture.g_2
                // Kind 22 only passes the strategy's i result into scope.c, while the default
                // branch below also reacts to the resulting screen name.
                scope.c(strategy.i())
            }
            else -> {
                val strategy = target as io.sentry.android.replay.capture.p_2
                scope.c(strategy.i())
                val screen = scope.c
                // Only the part after the last dot is kept, so com.example.MainActivity becomes
                // MainActivity; a name without a dot is kept whole, and null stays null.
                val shortScreen: String? = if (screen != null) {
                    screen.substringAfterLast('.')
                } else {
                    null
                }
                val delegate = strategy.m
                // getAndSet swaps in the new short name atomically and returns the old one, so a
                // notification is built only when the name really changed.
                val previous = delegate.b.getAndSet(shortScreen)
                if (previous != shortScreen) {
                    val notify = androidx.fragment.app.n_2(previous, shortScreen, delegate.d, 6)
                    val owner = delegate.c
                    val onMainThread = owner.a.getMainThreadChecker().a()
                    val options = owner.a
                    // On the main thread, the notification is posted through M on the executor
                    // from d_2.g with the label CaptureStrategy.runInBackground. Off the main
                    // thread it runs inline, and any Throwable is logged at ERROR instead of
                    // escaping.
                    if (onMainThread) {
                        R.e_2.M(
                            io.sentry.android.replay.capture.d_2.g(owner),
                            options,
                            "CaptureStrategy.runInBackground",
                            RunnableDispatcher(19, notify),
                        )
                    } else {
                        try {
                            notify.invoke()
                        } catch (e: Throwable) {
                            options.getLogger()
                                .l(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", e)
                        }
                    }
                }
            }
        }
    }

    override fun d(): Any? {
        when (kind) {
            // Kind 24 returns the serializer from the options held in target's g, and every other
            // kind builds the breadcrumb queue below.
            24 -> return (target as io.sentry.cache.c_2).g.getSerializer()
            else -> {
                val cache = target as io.sentry.cache.h_2
                val options = cache.a
                // Without a .scope-cache directory, a b_2 queue is returned that is not tied to
                // any file, so callers still receive a queue object.
                val dir = io.sentry.cache.a_2.b(options, ".scope-cache")
                val queue: io.sentry.cache.tape.e_2
                if (dir == null) {
                    options.getLogger().i(SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache")
                    queue = io.sentry.cache.tape.b_2()
                } else {
                    val file = File(dir, "breadcrumbs.json")
                    // If the queue file cannot be opened, delete it and try once more.
                    val fileQueue: io.sentry.cache.tape.h_2 = try {
                        // Each attempt passes the options' maxBreadcrumbs value to the h_2
                        // constructor.
                        val maxBreadcrumbs = options.getMaxBreadcrumbs()
                        // i opens a handle on the file for the h_2 constructor; if construction
                        // throws, the handle is closed before the error is rethrown, so it is not
                        // left open.
                        val raf = io.sentry.cache.tape.h_2.i(file)
                        try {
                            io.sentry.cache.tape.h_2(file, raf, maxBreadcrumbs)
                        } catch (e: Throwable) {
                            raf.close()
                            throw e
                        }
                    } catch (e: IOException) {
                        // If the retry after deleting the file also fails with IOException, the
                        // error is logged and a b_2 queue is returned directly, skipping the d_2
                        // wrapper.
                        try {
                            file.delete()
                            val maxBreadcrumbs = options.getMaxBreadcrumbs()
                            val raf = io.sentry.cache.tape.h_2.i(file)
                            try {
                                io.sentry.cache.tape.h_2(file, raf, maxBreadcrumbs)
                            } catch (e1: Throwable) {
                                raf.close()
                                throw e1
                            }
                        } catch (e1: IOException) {
                            options.getLogger().l(SentryLevel.ERROR, "Failed to create breadcrumbs queue", e1)
                            return io.sentry.cache.tape.b_2()
                        }
                    }
                    // The file-backed queue is wrapped in d_2 together with a G_2 converter built
                    // from the same cache object.
                    val converter = i.G_2(cache)
                    queue = io.sentry.cache.tape.d_2(fileQueue, converter)
                }
                return queue
            }
        }
    }

    /**
     * Forwards the value unchanged to the h method of target.
     */
    override fun e(value: Any?) {
        (target as v.y_2).h(value)
    }

    /**
     * Each kind gives the completer to its target, either by storing it or by scheduling work that
     * receives it, and returns a label string describing the operation.
     */
    override fun attachCompleter(completer: completion.Completer<Any?>): Any? {
        return when (kind) {
            3 -> {
                val loader = target as io.sentry.internal.debugmeta.c_2
                // The label ends with the uptime in milliseconds at scheduling time, e.g.
                // fetch@12345, so separate fetches produce different labels.
                a4.a_2.B().execute(C.c_2(15, loader, completer))
                "$loader [fetch@${SystemClock.uptimeMillis()}]"
            }
            6 -> {
                val executor: I.b_2 = a4.a_2.k()
                val future = target as ListenableFuture<Any?>
                J.g_2.g(false, future, completer, executor)
                "nonCancellationPropagating[$future]"
            }
            7 -> {
                val settable = target as O.n_2
                // The completer is only stored in p and nothing is scheduled here; the label
                // includes the target's hash code to identify the instance.
                settable.p = completer
                "SettableFuture hashCode: " + settable.hashCode()
            }
            8 -> {
                (target as O.p_2).Z = completer
                "SurfaceOutputImpl close future complete"
            }
            12 -> {
                val source = target as W.d_2
                source.a.execute(W.b_2(1, source, completer))
                "AudioSource-release"
            }
            else -> {
                // Every kind not listed above ends up here, so an unexpected kind still casts
                // target as v.n_2.
                val session = target as v.n_2
                val task = io.sentry.cache.f_2(6, session, completer)
                session.c.execute(task)
                "updateSessionConfigAsync"
            }
        }
    }

    override fun onFrameworkResponse(isEventHandled: Boolean) {
        // Forwards the framework's handled flag to KeyChannelResponder.a together with the
        // callback held in target.
        KeyChannelResponder.a(target as KeyboardManager.Responder.OnKeyEventHandledCallback, isEventHandled)
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val api = target as P1.d_2
        // The message must be a six-element list: indexes 0, 2 and 4 are Long ids, 1 and 3 are
        // lists of Long, and 5 is a Double. These casts run before the try block, so a malformed
        // message throws out of onMessage instead of being replied as an error.
        val args = message as List<Any?>
        val firstId = args[0] as Long
        val firstIds = args[1] as List<Long>
        val secondId = args[2] as Long
        val secondIds = args[3] as List<Long>
        val thirdId = args[4] as Long
        val ratio = args[5] as Double
        // Success is replied as a one-element list holding null. Any Throwable from a becomes a
        // three-element list of simple class name, toString text, and cause plus stack trace, so
        // the error goes back over the channel instead of escaping the handler.
        val wrapped: List<Any?> = try {
            api.a(firstId, firstIds, secondId, secondIds, thirdId)
            listOf(null)
        } catch (e: Throwable) {
            listOf(
                e.javaClass.simpleName,
                e.toString(),
                "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e),
            )
        }
        reply.reply(wrapped)
    }

    /**
     * Dispatches on the method name; each branch replies through result, and unknown names get
     * notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        val channelHandler = target as MainChannelHandler
        val activity = channelHandler.activity
        when (method) {
            "openWebViewDebug" -> {
                val arguments = call.arguments<Map<String, Any?>>()
                val value = arguments?.get("openWebViewDebug")
                // A missing or non-Boolean openWebViewDebug argument turns WebView debugging off.
                val enabled = if (value is Boolean) value else false
                WebView.setWebContentsDebuggingEnabled(enabled)
                result.success(null)
            }
            "exitApp" -> {
                // The task is finished and the process then exits with status 0, so no reply
                // reaches the caller.
                activity.finishAndRemoveTask()
                exitProcess(0)
            }
            "brandInfo" -> {
                val brand = Build.BRAND
                result.success(mapOf("brand" to brand))
            }
            "encryptString" -> {
                val arguments = call.arguments<Map<String, Any?>>()
                val value = arguments?.get("keyword")
                val keyword = value as? String
                // A null, non-string or empty keyword replies with an empty map rather than an
                // error; a valid one replies with the CryptoUtils.encode result under keyword.
                if (keyword != null && keyword.length != 0) {
                    val encrypted = CryptoUtils.encode(keyword)
                    result.success(mapOf("keyword" to encrypted))
                    return
                }
                result.success(emptyMap<String, Any?>())
            }
            "openAppStore" -> {
                // The activity is started from the application context, which is why NEW_TASK is
                // added; startActivity throws when no app handles the market URI, and the catch
                // below answers that.
                val applicationContext = CamExamAIApp.instance!!.applicationContext
                val packageName = applicationContext.packageName
                try {
                    val uri = Uri.parse("market://details?id=$packageName")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    applicationContext.startActivity(intent)
                    result.success(null)
                } catch (e: Exception) {
                    // A failure to start the store activity is answered as an error.
                    result.error("openAppStore", e.toString(), null)
                }
            }
            "webOfflineVersion" -> {
                val versions = LinkedHashMap<String, String>()
                // Maps each loaded module name to the first module file name SdkUtils finds for it
                // under the root dir; modules with no non-empty name are left out, so the map can
                // be empty.
                for (module in WebOfflineManager.moduleStore.loadModules()) {
                    val version = SdkUtils.getFirstModuleFileName(WebOfflineManager.instance.rootDir(), module.name)
                    if (version != null && version.length != 0) {
                        versions[module.name] = version
                    }
                }
                result.success(versions)
            }
            "originalDeviceId" -> {
                val deviceId = SdkUtils.getUdid()
                result.success(mapOf("deviceId" to deviceId))
            }
            "initSpecialSDK" -> {
                val arguments = call.arguments<Map<String, Any?>>()
                val app = CamExamAIApp.instance!!
                val value = arguments?.get("wechatAppId")
                val wechatAppId = if (value is String) value else null
                // The SDK init task is launched on the IO dispatcher without waiting, so success
                // is replied before the task finishes.
                CoroutineScope(Dispatchers.IO).launch(block = SdkInitTask(app, null))
                // WeChat registration runs only for a non-empty wechatAppId string, and the
                // created API is stored in WeChatApiHolder.
                if (wechatAppId != null && wechatAppId.length != 0) {
                    val api = WXAPIFactory.createWXAPI(SdkUtils.getApplicationInstance(), wechatAppId, true)
                    api.registerApp(wechatAppId)
                    WeChatApiHolder.instance.value.api = api
                }
                result.success(mapOf("initSpecialSDK" to true))
            }
            "shareLogFile" -> {
                val arguments = call.arguments<Map<String, Any?>>()
                val context = activity.applicationContext
                val value = arguments?.get("filePath")
                // A missing filePath or a file that does not exist answers without starting a
                // share.
                val filePath = value as? String ?: return result.success(null)
                val file = File(filePath)
                if (!file.exists()) {
                    return result.success(null)
                }
                // The authority is the package name plus .fileprovider; it has to match a
                // FileProvider declared for the app, or getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file,
                )
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("application/zip")
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // The read grant lets the receiving app open the content URI; the chooser is
                // flagged NEW_TASK as well because it is started from the application context.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(Intent.createChooser(intent, "分享日志文件").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                result.success(null)
            }
            "openAppSettings" -> {
                try {
                    val intent = Intent()
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.setData(Uri.parse("package:" + activity.applicationContext.packageName))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // NO_HISTORY keeps the settings screen out of the back stack once the user
                    // leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    activity.applicationContext.startActivity(intent)
                    result.success(null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.error("openAppSettings", e.toString(), null)
                }
            }
            "getApkChannel" -> {
                val context = activity.applicationContext
                // Any failure reading applicationInfo leaves sourceDir null, and the reply then
                // carries a null channel.
                val sourceDir: String? = try {
                    val applicationInfo = context.applicationInfo
                    if (applicationInfo != null) applicationInfo.sourceDir else null
                } catch (e: Throwable) {
                    null
                }
                val channelInfo: S3.w_2?
                if (!TextUtils.isEmpty(sourceDir)) {
                    val apk = File(sourceDir)
                    var values: HashMap<String, String>?
                    try {
                        // The result of t for the APK is parsed as a JSON object, and every key
                        // becomes a string entry; a null result or a JSONException leaves no
                        // values.
                        val raw = a4.a_2.t(apk)
                        if (raw != null) {
                            val json = JSONObject(raw)
                            val keys = json.keys()
                            values = HashMap()
                            while (keys.hasNext()) {
                                val key = keys.next().toString()
                                values[key] = json.getString(key)
                            }
                        } else {
                            values = null
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        values = null
                    }
                    // Only the channel entry is used: it is wrapped in w_2 with 1, and that
                    // object's b is replied under channel. A miss at any earlier step replies a
                    // null channel.
                    if (values != null) {
                        val channel = values["channel"]
                        values.remove("channel")
                        channelInfo = S3.w_2(channel, 1)
                    } else {
                        channelInfo = null
                    }
                } else {
                    channelInfo = null
                }
                val channel = channelInfo?.b
                result.success(mapOf("channel" to channel))
            }
            "moveToBackground" -> {
                activity.moveTaskToBack(true)
                result.success(null)
            }
            "initSDK" -> {
                val arguments = call.arguments<Map<String, Any?>>()
                val value = arguments?.get("isSandbox")
                // isSandbox defaults to false when it is absent or not a Boolean, and it is set
                // before the SDK helpers receive the application.
                AppConfig.isSandbox = if (value is Boolean) value else false
                val application: Application = CamExamAIApp.instance!!
                SdkUtils.setApplication(application)
                try {
                    // A failure while installing the WebView client factory is caught, so
                    // lifecycle registration and the reply still happen.
                    WebViewClientProxyApi.setWebViewClientFactory(LoginSdkUtils(6))
                } catch (e: Exception) {
                    e.toString()
                }
                application.registerActivityLifecycleCallbacks(ActivityTracker.instance)
                result.success(mapOf("initSDK" to true))
            }
            "url_general_params" -> {
                val locale = Locale.getDefault()
                val country = locale.country.lowercase(Locale.ROOT)
                var lang = locale.language.lowercase(Locale.ROOT)
                val tag = locale.toLanguageTag().lowercase(Locale.ROOT)
                // Chinese locales are reported as zh-cn or zh-tw, and other languages pass through
                // as the lowercase language code. For example, zh-Hant-HK contains hant and gives
                // zh-tw, while zh-CN matches none of the markers and gives zh-cn.
                if ("zh" == lang) {
                    val empty = TextUtils.isEmpty(tag)
                    lang = "zh-cn"
                    // Traditional Chinese when the tag says so, otherwise by country.
                    val traditional = if (!empty) {
                        tag.contains("hant", false) || tag.contains("tw", false) ||
                            tag.contains("hk", false) || tag.contains("mo", false)
                    } else {
                        "cn" != country
                    }
                    if (traditional) {
                        lang = "zh-tw"
                    }
                }
                // ce_ept_d and app_package are read from values held by the channel handler.
                val ceEptD = channelHandler.ceEptD.value
                val system = Resources.getSystem()
                // Pixel heights are converted to dp by dividing by the display density and
                // truncating, so 72 px at density 3.0 gives "24".
                val statusBarHeight = (
                    system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android")) /
                        SdkUtils.getApplicationInstance().resources.displayMetrics.density
                    ).toInt().toString()
                val navBarId = system.getIdentifier("navigation_bar_height", "dimen", "android")
                // A device without a navigation_bar_height resource reports a bottom_safe of "0".
                val navBarHeight = if (navBarId != 0) system.getDimensionPixelSize(navBarId) else 0
                val bottomSafe = (navBarHeight / SdkUtils.getApplicationInstance().resources.displayMetrics.density)
                    .toInt().toString()
                val appPackage = channelHandler.appPackage.value
                val params = mapOf(
                    Pair("country", country),
                    Pair("lang", lang),
                    Pair("ce_ept_d", ceEptD),
                    Pair("status_bar_height", statusBarHeight),
                    Pair("bottom_safe", bottomSafe),
                    Pair("platform", "android"),
                    Pair("app_package", appPackage),
                )
                params.toString()
                result.success(params)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Delegates to ViewUtils.b with the class array held in target and returns its Boolean result
     * unchanged.
     */
    override fun run(view: View): Boolean {
        return ViewUtils.b(target as Array<Class<*>>, view)
    }

    /**
     * Forwards all five arguments unchanged to the SendMessageCallback held in target.
     */
    override fun sendMsg(head: JSONObject?, body: JSONObject?, apiType: Int, needAck: Boolean, enableWrite: Boolean) {
        (target as SendMessageCallback).call(head, body, apiType, needAck, enableWrite)
    }
}
