/*
 * Acts as a multi-role object whose three untyped fields, store, factory and config, mean
 * different things depending on which constructor built the instance, and every instance method
 * casts them back to the types it needs. In the login role, handleResponse and handleError record
 * elapsed time and the result code, then forward to the LoginCallback in factory; onResult
 * decrypts a successful payload, caches the scrip and reports through the object in factory. Other
 * roles cover keyed view-model lookup, camera output sizes cached per format with device-specific
 * exclusions, per-activity layout tracking under a lock, and completing a future. A method only
 * works on an instance built by the matching constructor; otherwise its casts fail.
 */
package quicklogin

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.ImageFormat
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Size
import android.view.Choreographer
import android.view.Surface
import androidx.lifecycle.M_2
import androidx.lifecycle.P_2
import androidx.lifecycle.S_2
import androidx.lifecycle.T_2
import androidx.lifecycle.V_2
import androidx.lifecycle.X_2
import async.AppExecutors
import async.AsyncResult as PendingResult
import app.login.LoginCallback
import app.login.LoginRequest as LoginConfig
import completion.Completer
import core.CancelledException
import app.bridge2.TraceHeaders as ValueMap
import extras.ModelExtras
import extras.ModelExtrasDefaults
import extras.MutableModelExtras
import frames.FrameTicker
import futures.FutureUtils
import futures.ResultCallback
import io.sentry.ILogger
import io.sentry.SpanId
import io.sentry.protocol.SentryId
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import layout.LayoutListener
import layout.LayoutTracker
import login.LoginManager
import net.Response
import net.ResponseError
import net.ScripCallback
import org.json.JSONException
import org.json.JSONObject
import quirks.ExcludedSizesQuirk
import quirks.QuirkRegistry
import request.LoginRequest
import result.ResultHelper
import sizes.SizeCorrector
import support.Wrapper
import ui.FrameHost
import app.util.CryptoUtils as SdkUtils
import executor.TaskExecutor
import window.LayoutInfo

/**
 * Implements three callback interfaces so one instance can be registered as the listener of a
 * network call, a login flow or a future; which overrides can run depends on what the constructor
 * put in the fields.
 */
class LoginController : ResultCallback<Surface>, LoginCallback, ScripCallback {
    /**
     * Primary collaborator, typed only by the constructor used: for example LoginRequest in the
     * login callbacks, X_2 in get, and a Wrapper around a StreamConfigurationMap or a
     * LayoutTracker in the size and layout methods.
     */
    @JvmField
    var store: Any? = null
    /**
     * Secondary collaborator, for example the LoginCallback that receives results, the V_2 that
     * creates models, or the ReentrantLock guarding config in the layout role.
     */
    @JvmField
    var factory: Any? = null
    /**
     * Third slot, used as configuration or as mutable state, for example the per-format size cache
     * in getOutputSizes or the WeakHashMap of activity layouts.
     */
    @JvmField
    var config: Any? = null

    /**
     * Assigns the slots without checks, so a mismatch only shows up when a method casts them.
     */
    constructor(store: Any?, factory: Any?, config: Any?) {
        this.store = store
        this.factory = factory
        this.config = config
    }

    /**
     * View-model role; the extras are copied into a fresh MutableModelExtras on every creation in
     * get, so this instance never modifies them.
     */
    constructor(store: X_2, factory: V_2, extras: ModelExtras) {

        this.store = store
        this.factory = factory
        this.config = extras
    }

    /**
     * Same role with ModelExtrasDefaults.empty as the base extras.
     */
    constructor(store: X_2, factory: V_2) : this(store, factory, ModelExtrasDefaults.empty)

    /**
     * Copies another instance as an id, span and headers triple; the ids are passed on as they
     * are, while a new ValueMap is built from the source's values, mutable flag and logger, and a
     * null config stays null.
     */
    constructor(source: LoginController) : this(
        source.store as SentryId?,
        source.factory as SpanId?,
        (source.config as ValueMap?)?.let {
            ValueMap(it.values as HashMap<*, *>?, it.mutable, it.logger as ILogger?)
        }
    )

    /**
     * Choreographer.getInstance belongs to the calling thread, so this must run on a thread that
     * has a Looper.
     */
    constructor(host: FrameHost) {
        this.store = host
        this.factory = Choreographer.getInstance()
        this.config = FrameTicker(this)
    }

    /**
     * Layout role: the lock guards the map, and weak keys let a finished activity be collected
     * without being removed by hand.
     */
    constructor(wrapper: Wrapper) {
        this.store = wrapper
        this.factory = ReentrantLock()
        this.config = WeakHashMap<Activity, LayoutInfo?>()
    }

    /**
     * Leaves every slot null, so any method casting to a non-null type fails until the fields are
     * assigned.
     */
    constructor()

    /**
     * Kind 8 builds fresh ids; any other value builds the login configuration role, which
     * getInstance uses with 0.
     */
    constructor(kind: Int) {
        when(kind){
            8->{
                this.store = SentryId(null as UUID?)
                this.factory = SpanId()
                this.config = null
            }
             else-> {
                 val storedVersion = SdkUtils.getValue("sdk_config_version")
                 if (!TextUtils.isEmpty(storedVersion)) {
                     // Only an exact match keeps the local config; any other non-empty value
                     // switches to remote config and wipes the sso_config_xf preferences, with
                     // commit writing synchronously before the constructor continues.
                     if ("quick_login_android_9.5.6.1" == storedVersion) {
                         val manager = ConfigManager.create(false)
                         this.config = manager
                         this.store = manager.localConfig
                     }else{
                         val manager = ConfigManager.create(true)
                         this.config = manager
                         this.store = manager.remoteConfig
                         val editor: SharedPreferences.Editor = SdkUtils.context.getSharedPreferences("sso_config_xf", Context.MODE_PRIVATE).edit()
                         editor.clear()
                         editor.commit()
                     }
                 }else{
                     // A missing or empty stored value goes to remote config without clearing
                     // preferences.
                     val manager = ConfigManager.create(true)
                     this.config = manager
                     this.store = manager.remoteConfig
                 }
                 // Each non-8 path has put a ConfigManager in config, so this cast holds; factory
                 // is set to the remote config even when store holds the local one.
                 val manager = this.config as ConfigManager
                 manager.listener = this
                 this.factory = manager.remoteConfig
             }
        }
    }


    companion object{
        @JvmField
        @Volatile
        var instance: LoginController? = null
        @JvmField
        var fallback: LoginController? = null

        @JvmStatic
        fun getInstance(): LoginController? {
            if (instance == null) {
                synchronized(LoginController::class.java) {
                    if (instance == null) {
                        instance = LoginController(0)
                    }

                }
            }
            return instance
        }

        /**
         * Throws on API 29 and above, so callers must only reach the guarded code on older
         * releases.
         */
        @JvmStatic
        fun checkApiLevel() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }
    }

    /**
     * Appends the milliseconds since config's start time to the request's interfaceElasped string,
     * separated by semicolons, so each round trip adds one entry; for example a stored "120" and
     * 85 ms now gives "120;85". Skipped when appId contains uniConfig.
     */
    fun recordElapsed() {
        (this.config as LoginConfig).let {
            if (!it.appId.contains("uniConfig")) {
                // elapsedRealtime is monotonic, so wall-clock changes do not skew the figure,
                // provided startTimeMillis was taken from the same clock.
                val time = (SystemClock.elapsedRealtime() - it.startTimeMillis).toString()
                (this.store as LoginRequest).let { it1 ->
                    if (TextUtils.isEmpty(it1.getString("interfaceElasped",""))){
                        it1.putString("interfaceElasped",time)
                    }else{
                        it1.putString("interfaceElasped",it1.getString("interfaceElasped","")+";"+time)
                    }
                }

            }
        }
    }

    /**
     * Stores null rather than removing the entry, so the next onLayoutChanged for this activity
     * never equals it and always notifies, even with an unchanged layout.
     */
    fun resetLayoutInfo(activity: Activity) {
        val lock = this.factory as ReentrantLock
        lock.lock()
        try {
            (this.config as WeakHashMap<Activity, LayoutInfo?>).put(activity, null)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Parses the body as JSON and forwards code, desc and the whole object to the callback in
     * factory. A null body is parsed as an empty string and throws, and any exception in this
     * block, including one thrown by the callback, is turned into handleError with code 102223.
     */
    override fun handleResponse(response: Response) {
        try {
            recordElapsed()
            val body = response.body as String?
            val jsonObject = JSONObject(body?:"")
            // getString throws when neither key spelling is present, which also leads to the
            // 102223 path.
            val resultCode = if (jsonObject.has("resultcode")) jsonObject.getString("resultcode") else jsonObject.getString("resultCode")
            SdkUtils.saveResultCode(this.store as LoginRequest, resultCode)
            (this.factory as LoginCallback).onResult(resultCode, jsonObject.optString("desc"), jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
            handleError(ResponseError.fromCode(102223))
        }

    }

    /**
     * Returns the model under key when it is an instance of modelClass; otherwise creates one
     * through the factory with extras that copy config plus the key under T_2.b, and stores it. A
     * cached model of another class is replaced.
     */
    fun <T : S_2> get(modelClass: Class<T>, key: String): T {
        val viewModelStore = this.store as X_2
        val models = viewModelStore.a
        val existing = models[key] as S_2?
        val modelFactory = this.factory as V_2
        // isInstance is false for null, so an absent key falls through to creation.
        if (modelClass.isInstance(existing)) {
            val stateFactory = if (modelFactory is P_2) modelFactory else null
            // Only a P_2 factory with a non-null d passes the existing model, e and d to M_2.a; e
            // is asserted non-null at that point.
            if (stateFactory != null) {
                val model = existing!!
                val lifecycle = stateFactory.d
                if (lifecycle != null) {
                    M_2.a(model, stateFactory.e!!, lifecycle)
                }
            }
            return existing as T
        }
        val extras = MutableModelExtras(this.config as ModelExtras)
        extras.values[T_2.b] = key
        // Tries the two-argument creation first and falls back to the one-argument form when the
        // factory's class has no implementation of it, which the JVM reports as
        // AbstractMethodError.
        val model: T = try {
            modelFactory.b(modelClass, extras)
        } catch (e: AbstractMethodError) {
            modelFactory.a(modelClass)
        }
        // Replace any model stored under the same key and clear the old one
        val previous = models.put(key, model) as S_2?
        previous?.b()
        return model
    }

    /**
     * Sizes are computed once per format and cached in config; every return of a computed array is
     * a clone, so callers cannot alter the cached copy.
     */
    fun getOutputSizes(format: Int): Array<Size>? {
        val cache = this.config as HashMap<Int, Array<Size>?>
        if (cache.containsKey(format)) {
            return cache[format]?.clone()
        }
        val outputSizes = ((this.store as Wrapper).value as StreamConfigurationMap).getOutputSizes(format)
        if (outputSizes != null && outputSizes.size != 0) {
            val corrector = this.factory as SizeCorrector
            val sizeList = ArrayList(Arrays.asList(*outputSizes))
            // Extra sizes are added only when extraSizesQuirk is set, and only for PRIVATE on one
            // specific device model; every other case adds nothing.
            if (corrector.extraSizesQuirk != null) {
                val sizes: Array<Size> = if (format == ImageFormat.PRIVATE && "motorola".equals(Build.BRAND, ignoreCase = true) && "moto e5 play".equals(Build.MODEL, ignoreCase = true)) {
                    arrayOf(
                        Size(1920, 1080),
                        Size(1440, 1080),
                        Size(1280, 720),
                        Size(960, 720),
                        Size(864, 480),
                        Size(720, 480)
                    )
                } else {
                    arrayOf()
                }
                if (sizes.size > 0) {
                    sizeList.addAll(Arrays.asList(*sizes))
                }
            }
            val cameraSpec = corrector.cameraSpec
            // Sizes reported by specific devices that must not be offered
            val excludedSizes: List<Size>
            // Exclusions apply only when ExcludedSizesQuirk is registered; each device branch
            // below yields entries just for camera id "0" or "1" and particular formats, and an
            // empty list otherwise.
            if (QuirkRegistry.quirks.get(ExcludedSizesQuirk::class.java) == null) {
                excludedSizes = ArrayList()
            } else {
                val brand = Build.BRAND
                val isOnePlus6 = "OnePlus".equals(brand, ignoreCase = true) && "OnePlus6".equals(Build.DEVICE, ignoreCase = true)
                val cameraId = cameraSpec.cameraId
                if (isOnePlus6) {
                    val list = ArrayList<Size>()
                    if (cameraId == "0" && format == ImageFormat.JPEG) {
                        list.add(Size(4160, 3120))
                        list.add(Size(4000, 3000))
                    }
                    excludedSizes = list
                } else if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6T".equals(Build.DEVICE, ignoreCase = true)) {
                    val list = ArrayList<Size>()
                    if (cameraId == "0" && format == ImageFormat.JPEG) {
                        list.add(Size(4160, 3120))
                        list.add(Size(4000, 3000))
                    }
                    excludedSizes = list
                } else if ("HUAWEI".equals(brand, ignoreCase = true) && "HWANE".equals(Build.DEVICE, ignoreCase = true)) {
                    val list = ArrayList<Size>()
                    if (cameraId == "0" && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                        list.add(Size(720, 720))
                        list.add(Size(400, 400))
                    }
                    excludedSizes = list
                } else if (ExcludedSizesQuirk.isPrimaryDevice()) {
                    val list = ArrayList<Size>()
                    if (cameraId == "0") {
                        if (format != ImageFormat.PRIVATE) {
                            if (format == ImageFormat.YUV_420_888) {
                                list.add(Size(4128, 2322))
                                list.add(Size(3088, 3088))
                                list.add(Size(3264, 2448))
                                list.add(Size(3264, 1836))
                                list.add(Size(2048, 1536))
                                list.add(Size(2048, 1152))
                                list.add(Size(1920, 1080))
                            }
                        } else {
                            list.add(Size(4128, 3096))
                            list.add(Size(4128, 2322))
                            list.add(Size(3088, 3088))
                            list.add(Size(3264, 2448))
                            list.add(Size(3264, 1836))
                            list.add(Size(2048, 1536))
                            list.add(Size(2048, 1152))
                            list.add(Size(1920, 1080))
                        }
                    } else if (cameraId == "1" && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                        list.add(Size(3264, 2448))
                        list.add(Size(3264, 1836))
                        list.add(Size(2448, 2448))
                        list.add(Size(1920, 1920))
                        list.add(Size(2048, 1536))
                        list.add(Size(2048, 1152))
                        list.add(Size(1920, 1080))
                    }
                    excludedSizes = list
                } else if (!ExcludedSizesQuirk.isSecondaryDevice()) {
                    if ("REDMI".equals(brand, ignoreCase = true) && "joyeuse".equals(Build.DEVICE, ignoreCase = true)) {
                        val list = ArrayList<Size>()
                        excludedSizes = list
                        if (cameraId == "0" && format == ImageFormat.JPEG) {
                            list.add(Size(9280, 6944))
                        }
                    } else {
                        android.support.v4.media.session.b_2.u(5, "ExcludedSupportedSizesQuirk")
                        excludedSizes = Collections.emptyList()
                    }
                } else {
                    // Same shape as the primary branch with fewer YUV_420_888 entries on camera
                    // "0" and a different camera "1" list.
                    val list = ArrayList<Size>()
                    if (cameraId == "0") {
                        if (format != ImageFormat.PRIVATE) {
                            if (format == ImageFormat.YUV_420_888) {
                                list.add(Size(2048, 1536))
                                list.add(Size(2048, 1152))
                                list.add(Size(1920, 1080))
                            }
                        } else {
                            list.add(Size(4128, 3096))
                            list.add(Size(4128, 2322))
                            list.add(Size(3088, 3088))
                            list.add(Size(3264, 2448))
                            list.add(Size(3264, 1836))
                            list.add(Size(2048, 1536))
                            list.add(Size(2048, 1152))
                            list.add(Size(1920, 1080))
                        }
                    } else if (cameraId == "1" && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                        list.add(Size(2576, 1932))
                        list.add(Size(2560, 1440))
                        list.add(Size(1920, 1920))
                        list.add(Size(2048, 1536))
                        list.add(Size(2048, 1152))
                        list.add(Size(1920, 1080))
                    }
                    excludedSizes = list
                }
            }
            if (!excludedSizes.isEmpty()) {
                // removeAll matches on Size equality, both width and height; for example on camera
                // "0" with JPEG under the first rule, a reported 4000x3000 is dropped while
                // 4032x3024 stays.
                sizeList.removeAll(excludedSizes)
            }
            // An empty result is still cached, so later calls return an empty array without asking
            // the platform again.
            if (sizeList.isEmpty()) {
                android.support.v4.media.session.b_2.u(5, "OutputSizesCorrector")
            }
            val sizes = sizeList.toTypedArray()
            cache[format] = sizes
            return sizes.clone()
        }
        // A null or empty platform answer is returned without caching, so the next call queries
        // again.
        android.support.v4.media.session.b_2.u(5, "StreamConfigurationMapCompat")
        return outputSizes
    }

    /**
     * Stores the new layout under the lock and returns early when it equals the stored one, so
     * repeated layouts do not reach listeners. Dispatch happens after unlock, so a consumer may
     * call back into this object without deadlocking, and the CopyOnWriteArrayList is iterated as
     * a snapshot taken when the loop starts.
     */
    fun onLayoutChanged(activity: Activity, info: LayoutInfo) {
        val lock = this.factory as ReentrantLock
        lock.lock()
        val infos = this.config as WeakHashMap<Activity, LayoutInfo?>
        try {
            if (info == infos[activity]) {
                return
            }
            infos.put(activity, info)
        } finally {
            lock.unlock()
        }
        // Notify only the listeners registered for this activity
        for (listener in ((this.store as Wrapper).value as LayoutTracker).listeners as CopyOnWriteArrayList<LayoutListener>) {
            if (listener.activity != activity) {
                continue
            }
            // lastInfo is set before accept, so the listener's stored value already matches what
            // its consumer receives.
            listener.lastInfo = info
            listener.consumer.accept(info)
        }
    }

    /**
     * Records timing and the code, then builds the error JSON and passes it on in the same shape
     * as handleResponse, so the callback treats both cases alike.
     */
    override fun handleError(error: ResponseError) {
        recordElapsed()
        SdkUtils.saveResultCode(this.store as LoginRequest, error.code.toString())
        val code = error.code
        val message = error.message as String?
        val json = ResultHelper.errorResult(code.toString(), message)
      (this.factory as LoginCallback).onResult(code.toString(), message, json)
    }

    /**
     * Only 103000 counts as success. On success the payload is decrypted and its fields copied to
     * the request and to stored values, then the scrip may be cached and the result dispatched by
     * login type; on failure, login type 3 gets a small code-and-desc JSON and every other type
     * gets the raw response.
     */
    override fun onResult(resultCode: String?, desc: String?, response: JSONObject) {
        val loginManager = this.config as LoginManager
        val isSuccess = "103000" == resultCode
        val loginStore = this.store as LoginRequest
        val loginFactory  = this.factory as io.sentry.internal.debugmeta.c_2
        if (isSuccess) {
            val  data = response.optString("resultdata")
            // An empty resultdata means the whole response is parsed as the result data; otherwise
            // it is AES-decrypted with the key and IV held on the request.
            val dataDecryptAes =if (TextUtils.isEmpty(data)) response.toString() else SdkUtils.decryptAes(loginStore.getBytes("aes_key"),data,loginStore.getBytes("aes_iv"))
            var scripStr: String? = null
            var securityStr: String? = null
            var openId: String? = null
            var operatorTypeName: String? = null
            var operatorType: String? = null
            var resultData: JSONObject? = null
            try {
                resultData = JSONObject(dataDecryptAes)
                scripStr = resultData.optString("phonescrip")
                securityStr = resultData.optString("securityphone")
                openId = resultData.optString("openId")
              // When openId is missing or empty, pcid is used instead.
              if (TextUtils.isEmpty(openId)){
                    openId = resultData.optString("pcid")
                }
                operatorTypeName = resultData.optString("operatorTypeName")
                operatorType = resultData.optString("operatortype")
                SdkUtils.putValue("securityphone", securityStr)
                SdkUtils.putValue("operatortype", operatorType)
                SdkUtils.putValue("operatorTypeName",operatorTypeName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            loginStore.putString("openId", openId)

            loginStore.putString("phonescrip", scripStr)
            loginStore.putString("securityphone",securityStr)
            loginStore.putString("operatortype", operatorType)
            loginStore.putString("operatorTypeName", operatorTypeName)
            if (resultData != null) {
                // isRisk is read before the branch below clears it, so no scrip is cached during a
                // risk round.
                if (!loginStore.getBoolean("isRisk")) {
                    // A missing scripExpiresIn becomes 0, which skips caching; the value must
                    // otherwise be numeric for toLong.
                    val scripExpiresIn = resultData.optString("scripExpiresIn", "0").toLong()
                    val scripKey = loginStore.getString("scripKey", "")
                    val scripType= loginStore.getString("scripType", "")
                    if (!TextUtils.isEmpty(scripStr) && !TextUtils.isEmpty(scripKey) && scripExpiresIn > 0) {
                        SdkUtils.scrip = scripStr
                        // Seconds to milliseconds, for example 7200 s gives 7,200,000 ms.
                        val expiresMillis = scripExpiresIn * 1000
                        SdkUtils.scripExpireTime = System.currentTimeMillis() + expiresMillis
                        SdkUtils.scripKey = scripKey
                        SdkUtils.scripState = 2
                        // Non-operator scrips are also persisted by a background task. Operator
                        // scrips are capped: 7200 s expires one hour from now, while 1800 s keeps
                        // its 1,800,000 ms.
                        if ("operator" != scripType) {
                            TaskExecutor.execute(ScripStoreTask(loginManager.context as Context, scripStr, scripKey))
                        } else if (expiresMillis > DateUtils.HOUR_IN_MILLIS) {
                            // Operator scrips are kept for at most one hour
                            SdkUtils.scripExpireTime = System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS
                        } else {
                            SdkUtils.scripExpireTime = System.currentTimeMillis() + expiresMillis
                        }
                    }
                }
                // Login type 3 reports only the security phone, with "true" in place of desc.
                if (loginStore.getInt("logintype") == 3) {
                    loginFactory.s(resultCode, "true", loginStore, ResultHelper.securityPhoneResult(securityStr))

                } else if (loginStore.getBoolean("isRisk")) {
                    // Flags are flipped before continueLogin so the continued flow sees a non-risk
                    // request that already has its scrip, and no result is reported here.
                    loginStore.putBoolean("isRisk", false)
                    loginStore.putBoolean("isGotScrip", true)
                    loginManager.continueLogin(loginStore,loginFactory)
                } else {
                    loginFactory.s(resultCode, desc, loginStore,resultData)
                }
            } else {
                // The same fixed code and text go both into the JSON and into the arguments.
                val json = ResultHelper.errorResult(102223.toString(),"数据解析异常")
                loginFactory.s(102223.toString(),"数据解析异常", loginStore, json)
            }
        } else if (loginStore.getInt("logintype") == 3) {
            val securityJson = JSONObject()
            try {
                securityJson.put("resultCode", resultCode)
                securityJson.put("desc", desc)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            loginFactory.s(resultCode, "true", loginStore,securityJson)
        } else {
            loginFactory.s(resultCode, desc, loginStore,response)
        }
    }

    /**
     * A cancellation becomes a CancelledException set on the completer, with config prepended to
     * the message, so a null config yields "null cancelled."; any other throwable completes the
     * completer with null instead of failing it.
     */
    override fun handleThrowable(throwable: Throwable) {
        val completer = this.factory as Completer<Any?>
        if (throwable is CancellationException) {
            ResultHelper.verify(null, completer.setException(CancelledException((this.config as String?) + " cancelled.", throwable)))
        } else {
            completer.set(null)
        }
    }

    /**
     * The surface itself is ignored; the outcome of the pending result in store is passed into the
     * completer in factory on the default executor.
     */
    override fun onSurfaceCreated(result: Surface?) {
        FutureUtils.propagate(true, this.store as PendingResult<Any?>, this.factory as Completer<Any?>, AppExecutors.defaultExecutor())
    }

}
