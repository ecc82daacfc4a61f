/*
 * Gathers unrelated helpers in one companion object that shares three mutable fields: cachedUdid,
 * application and externalRootDir. getApplicationInstance finds the process Application, from the
 * stored field or by ActivityThread reflection, and passes it to setApplication, which stores it,
 * attaches ActivityTracker and starts a preload task. getUdid then reads that Application's
 * android_id to derive an identifier, which generateUdid caches and persists. Every file helper
 * builds on getWebOfflineDir, which roots a sdk-weboffline tree under the external files directory
 * that the work, unzip, download and config paths extend. The remaining groups build JSON results
 * from a LoginRequest, map numeric codes to manifest permissions, assemble camera2 capture
 * requests, glue coroutines and encoders, read Sentry hints and check arguments.
 */
package app.util

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.support.v4.media.session.b_2
import android.text.TextUtils
import android.util.Range
import android.view.Surface
import app.bridge.Camera2Options
import capture.CameraCaptureResult
import capture.CaptureConfig
import capture.Defaults
import app.camera.DeferrableSurface
import app.camera.UseCaseConfig
import request.LoginRequest
import app.support.PackageFlags
import datastore.ConfigCollector
import datastore.DataStore
import datastore.UpdateHandle
import drawables.TintHelper
import encoders.Encoder
import encoders.EncoderState
import encoders.EncoderType
import encoders.LockedEncoder
import encoders.PlainEncoder
import encoders.PublishedEncoder
import errors.UnmatchedBranchException
import failures.ErrorUtils
import app.common.function.ZeroArgFunction
import helpers.Utils
import io.sentry.Hint
import io.sentry.hints.ApplyScopeData
import io.sentry.hints.Backfillable
import io.sentry.hints.Cached
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import jobs.Failure
import jobs.Outcome
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.interop.Camera2ConfigImpl
import org.json.JSONException
import org.json.JSONObject
import paths.PathUtil
import prefs.TransformBlock
import reprocess.ReprocessHelper
import scopes.Scope
import files.FileHelper

/**
 * Abstract only because subclasses must supply the two flag setters at the bottom; every helper
 * lives in the companion and is called without an instance.
 */
abstract class SdkUtils {
    companion object {
        /**
         * Volatile so the unlocked first null check in getUdid sees an id that another thread
         * published inside the lock; it is written from preferences or by generateUdid.
         */
        @JvmField
        @Volatile
        var cachedUdid: String? = null

        /**
         * Process-wide Application, written only through setApplication; getApplicationInstance
         * returns it directly once it is non-null.
         */
        @JvmField
        var application: Application? = null

        /**
         * Filled lazily by getWebOfflineDir from getExternalFilesDir(null); while it is null the
         * lookup is retried on the next call.
         */
        @JvmField
        var externalRootDir: String? = null

        /**
         * 拼装认证接口返回结果
         */
        fun buildAuthResult(
            code: String?,
            msg: String?,
            request: LoginRequest,
            dataObj: JSONObject
        ): JSONObject {
            val result = JSONObject()
            try {
                // Defaults describe an unknown auth type. Only an authType of 3 changes them:
                // networktype 3 gives "1", any other networktype gives "2". For example authType
                // "3" with networktype 5 yields "2".
                var authType = "0"
                var authTypeDes = "其他"
                val authTypeStr: String? = request.optString("authType", "0")
                // A non-numeric authType throws NumberFormatException, which the catch below
                // swallows; since no put has run yet, the caller gets an empty object.
                val authTypeValue = authTypeStr!!.toInt()
                val networkType: Int = request.optInt("networktype")
                if (authTypeValue == 3) {
                    if (networkType == 3) {
                        authType = "1"
                        authTypeDes = "WIFI下网关鉴权"
                    } else {
                        authType = "2"
                        authTypeDes = "网关鉴权"
                    }
                }
                // Under org.json, putting a null value removes the key, so a null code or msg
                // leaves resultCode or desc out of the result instead of storing null.
                result.put("resultCode", code)
                result.put("authType", authType)
                result.put("authTypeDes", authTypeDes)
                // The success branch runs only when code equals "103000". openId and securityphone
                // are copied only for logintype 1, while token and tokenExpiresIn come from
                // dataObj; optString gives "" for keys dataObj lacks.
                if ("103000" == code) {
                    if (1 == request.optInt("logintype")) {
                        result.put("openId", request.optString("openId", ""))
                        result.put("securityphone", request.optString("securityphone", ""))
                    }
                    result.put("token", dataObj.optString("token"))
                    result.put("tokenExpiresIn", dataObj.optString("tokenExpiresIn"))
                } else {
                    result.put("desc", msg)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            result.toString()
            return result
        }

        /**
         * Fixed success shape with resultCode "103000" and desc "true", so callers can treat it
         * like a successful buildAuthResult; the JSONException is printed and not rethrown.
         */
        fun buildSecurityPhoneResult(phone: String?): JSONObject {
            val result = JSONObject()
            try {
                result.put("resultCode", "103000")
                result.put("desc", "true")
                result.put("securityphone", phone)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * Double-checked lookup in this order: the memory cache, then KEY_UDID in preferences,
         * then an id derived from android_id with prefix "2", and last a random id with prefix
         * "9". The derived and random cases return from inside the lock through generateUdid,
         * which also persists the value, so later calls hit the cache.
         */
        @JvmStatic
        fun getUdid(): String? {
                if (cachedUdid == null) {
                    synchronized(SdkUtils::class.java) {
                        if (cachedUdid == null) {
                            val spUdid: String? = Utils.prefsHolder().prefs.getString("KEY_UDID", null)
                            if (spUdid != null) {
                                cachedUdid = spUdid
                            } else {
                                var androidID: String?
                                try {
                                    // getApplicationInstance throws NullPointerException when no
                                    // Application can be found; the catch below turns that, or any
                                    // resolver failure, into the random "9" id.
                                    androidID = Settings.Secure.getString(getApplicationInstance().contentResolver, "android_id")
                                    // This one android_id value is blanked, so it falls through to
                                    // the random id instead of deriving an identifier from it.
                                    if ("9774d56d682e549c" == androidID) {
                                        androidID = ""
                                    }
                                    if (!TextUtils.isEmpty(androidID)) {
                                        return generateUdid("2", androidID)
                                    }
                                } catch (e: Exception) {
                                    // fall back to a random id
                                }
                                return generateUdid("9", "")
                            }
                        }
                    }
                }
                return cachedUdid
            }

        /**
         * An empty androidID yields a random UUID; anything else yields a name-based UUID of its
         * bytes, so the same android_id always maps to the same id. Dashes are removed, leaving
         * prefix plus 32 hex characters, 33 characters in all. A null androidID fails at the
         * non-null assertion; getUdid passes only non-empty values or "".
         */
        fun generateUdid(prefix: String, androidID: String?): String? {
            if ("" == androidID) {
                cachedUdid = prefix + UUID.randomUUID().toString().replace("-", "")
            } else {
                cachedUdid = prefix + UUID.nameUUIDFromBytes(androidID!!.toByteArray()).toString().replace("-", "")
            }
            // apply writes the preference asynchronously. cachedUdid is already set, so this
            // process sees the new id at once, and later processes read it back from KEY_UDID.
            Utils.prefsHolder().prefs.edit()?.putString("KEY_UDID", cachedUdid)?.apply()
            return cachedUdid
        }

        /**
         * Any result other than PERMISSION_DENIED, including GRANTED, maps to 1; a denial is
         * refined by getPermissionDeniedState into 0 or 4.
         */
        fun checkPermissionRequestResult(activity: Activity?, permission: String, requestResult: Int):
            Int {
            var permissionStatus: Int
            if (requestResult == PackageManager.PERMISSION_DENIED) {
                permissionStatus = getPermissionDeniedState(activity, permission)
            } else {
                permissionStatus = 1
            }
            return permissionStatus
        }

        /**
         * Keeps one preferences file per permission name, holding a single flag recorded after a
         * denial. The flag read here is compared with the current rationale state, and the
         * returned state uses the value read before any write. A null activity returns 0.
         */
        fun getPermissionDeniedState(activity: Activity?, permission: String): Int {
            if (activity == null) {
                return 0
            }
            val spSharedPreferences: SharedPreferences = activity.getSharedPreferences(permission,
                Context.MODE_PRIVATE)
            val permissionDeniedBeforeRequest: Boolean = spSharedPreferences.getBoolean("sp_permission_handler_permission_was_denied_before",
                false)
            // Traced cases: rationale true with flag false gives true, so the flag is stored and 0
            // is returned. Rationale false with flag true also gives true and returns 4. Rationale
            // and flag both true give false and return 0, and both false give 0 without storing
            // anything.
            val permissionStatus = Utils.shouldShowRationale(activity, permission) xor
                permissionDeniedBeforeRequest
            if (!permissionDeniedBeforeRequest && permissionStatus) {
                activity.getSharedPreferences(permission, Context.MODE_PRIVATE).edit()
                    .putBoolean("sp_permission_handler_permission_was_denied_before", true).apply()
            }
            return if (permissionDeniedBeforeRequest && permissionStatus) {
                4
            } else {
                0
            }
        }

        /**
         * Maps a numeric group code to manifest permission names, adding a name only when
         * hasPermission finds it declared by the app, not when it is granted. Codes 6, 11 and 20,
         * and 18 or 19 below API 29, return null. A code with no branch, or a branch whose names
         * are undeclared or whose API gate fails, returns an empty list.
         */
        fun getRequiredPermissions(context: Context?, permission: Int): ArrayList<String?>? {
            val requiredPermissions: ArrayList<String?> = ArrayList()
            when (permission) {
                1 -> if (hasPermission(context, requiredPermissions, android.Manifest.permission.CAMERA)) {
                    requiredPermissions.add(android.Manifest.permission.CAMERA)
                }
                2 -> {
                    if (hasPermission(context, requiredPermissions, android.Manifest.permission.READ_CONTACTS)) {
                        requiredPermissions.add(android.Manifest.permission.READ_CONTACTS)
                    }
                    if (hasPermission(context, requiredPermissions, android.Manifest.permission.WRITE_CONTACTS)) {
                        requiredPermissions.add(android.Manifest.permission.WRITE_CONTACTS)
                    }
                    if (hasPermission(context, requiredPermissions, android.Manifest.permission.GET_ACCOUNTS)) {
                        requiredPermissions.add(android.Manifest.permission.GET_ACCOUNTS)
                    }
                }
                // Only code 4 on Q or later asks for background location. Codes 3 and 5, and code
                // 4 below Q, ask for coarse and fine location; for example code 4 on API 28 yields
                // those two if declared.
                3, 4, 5 -> if (permission == 4
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ) {
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }
                } else {
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    }
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.ACCESS_FINE_LOCATION)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                }
                // Below API 33 this code adds nothing and returns an empty list rather than null.
                9 -> if (Build.VERSION.SDK_INT >= 33) {
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.READ_MEDIA_IMAGES)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.READ_MEDIA_IMAGES)
                    }
                }
                13 -> run {
                    if (hasPermission(context, requiredPermissions, android.Manifest.permission.SEND_SMS)) {
                        requiredPermissions.add(android.Manifest.permission.SEND_SMS)
                    }
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.RECEIVE_SMS)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.RECEIVE_SMS)
                    }
                    if (hasPermission(context, requiredPermissions, android.Manifest.permission.READ_SMS)) {
                        requiredPermissions.add(android.Manifest.permission.READ_SMS)
                    }
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.RECEIVE_WAP_PUSH)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.RECEIVE_WAP_PUSH)
                    }
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.RECEIVE_MMS)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.RECEIVE_MMS)
                    }
                }
                7, 14 -> if (hasPermission(context,
                        requiredPermissions,
                        android.Manifest.permission.RECORD_AUDIO)
                ) {
                    requiredPermissions.add(android.Manifest.permission.RECORD_AUDIO)
                }
                8 -> run {
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.READ_PHONE_STATE)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.READ_PHONE_STATE)
                    }
                    // Greater-than Q means API 30 and up; on Q itself only the other phone
                    // permissions are considered.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        if (hasPermission(context,
                                requiredPermissions,
                                android.Manifest.permission.READ_PHONE_NUMBERS)
                        ) {
                            requiredPermissions.add(android.Manifest.permission.READ_PHONE_NUMBERS)
                        }
                    }
                    if (hasPermission(context, requiredPermissions, android.Manifest.permission.CALL_PHONE)) {
                        requiredPermissions.add(android.Manifest.permission.CALL_PHONE)
                    }
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.READ_CALL_LOG)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.READ_CALL_LOG)
                    }
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.WRITE_CALL_LOG)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.WRITE_CALL_LOG)
                    }
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.ADD_VOICEMAIL)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.ADD_VOICEMAIL)
                    }
                    if (hasPermission(context, requiredPermissions, android.Manifest.permission.USE_SIP)) {
                        requiredPermissions.add(android.Manifest.permission.USE_SIP)
                    }
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.ANSWER_PHONE_CALLS)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.ANSWER_PHONE_CALLS)
                    }
                }
                15 -> run {
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                    // write access only applies before scoped storage or with legacy storage on Q
                    if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (Build.VERSION.SDK_INT
                            != Build.VERSION_CODES.Q || !Environment.isExternalStorageLegacy()))
                    ) {
                        if (hasPermission(context,
                                requiredPermissions,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) {
                            requiredPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    }
                }
                // Codes 0 and 37 both request calendar read and write, while 36 below requests
                // write alone.
                0, 37 -> {
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.WRITE_CALENDAR)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.WRITE_CALENDAR)
                    }
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.READ_CALENDAR)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.READ_CALENDAR)
                    }
                }
                36 -> if (hasPermission(context,
                        requiredPermissions,
                        android.Manifest.permission.WRITE_CALENDAR)
                ) {
                    requiredPermissions.add(android.Manifest.permission.WRITE_CALENDAR)
                }
                16 -> if (hasPermission(context,
                        requiredPermissions,
                        android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                ) {
                    requiredPermissions.add(android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                }
                17 -> if (Build.VERSION.SDK_INT >= 33) {
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.POST_NOTIFICATIONS)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
                // Returning null here, not an empty list, tells the caller the code does not apply
                // on this API level; codes 18 and 19 share this gate.
                18 -> if (Build.VERSION.SDK_INT < 29) {
                    return null
                } else if (hasPermission(context,
                        requiredPermissions,
                        android.Manifest.permission.ACCESS_MEDIA_LOCATION)
                ) {
                    requiredPermissions.add(android.Manifest.permission.ACCESS_MEDIA_LOCATION)
                }
                19 -> if (Build.VERSION.SDK_INT < 29) {
                    return null
                } else if (hasPermission(context,
                        requiredPermissions,
                        android.Manifest.permission.ACTIVITY_RECOGNITION)
                ) {
                    requiredPermissions.add(android.Manifest.permission.ACTIVITY_RECOGNITION)
                }
                0x15 -> if (hasPermission(context, requiredPermissions, android.Manifest.permission.BLUETOOTH)) {
                    requiredPermissions.add(android.Manifest.permission.BLUETOOTH)
                }
                0x16 -> if (Build.VERSION.SDK_INT >= 30) {
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    }
                }
                0x17 -> if (hasPermission(context,
                        requiredPermissions,
                        android.Manifest.permission.SYSTEM_ALERT_WINDOW)
                ) {
                    requiredPermissions.add(android.Manifest.permission.SYSTEM_ALERT_WINDOW)
                }
                0x18 -> if (hasPermission(context,
                        requiredPermissions,
                        android.Manifest.permission.REQUEST_INSTALL_PACKAGES)
                ) {
                    requiredPermissions.add(android.Manifest.permission.REQUEST_INSTALL_PACKAGES)
                }
                0x1B -> if (hasPermission(context,
                        requiredPermissions,
                        android.Manifest.permission.ACCESS_NOTIFICATION_POLICY)
                ) {
                    requiredPermissions.add(android.Manifest.permission.ACCESS_NOTIFICATION_POLICY)
                }
                // Codes 0x1C to 0x1E go through resolvePermission, which on S and later returns
                // the Bluetooth permission if declared and otherwise fine location if declared.
                // For example, with BLUETOOTH_SCAN undeclared but ACCESS_FINE_LOCATION declared,
                // code 0x1C adds fine location. Below S the outer check adds nothing.
                0x1C -> run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val permissionBluetoothScan =
                            resolvePermission(context, android.Manifest.permission.BLUETOOTH_SCAN)
                        if (permissionBluetoothScan != null) {
                            requiredPermissions.add(permissionBluetoothScan)
                        }
                    }
                }
                0x1D -> run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val permissionBluetoothAdvertise =
                            resolvePermission(context,
                                android.Manifest.permission.BLUETOOTH_ADVERTISE)
                        if (permissionBluetoothAdvertise != null) {
                            requiredPermissions.add(permissionBluetoothAdvertise)
                        }
                    }
                }
                0x1E -> run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val permissionBluetoothConnect =
                            resolvePermission(context, android.Manifest.permission.BLUETOOTH_CONNECT)
                        if (permissionBluetoothConnect != null) {
                            requiredPermissions.add(permissionBluetoothConnect)
                        }
                    }
                }
                0x1F -> if (Build.VERSION.SDK_INT >= 33) {
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.NEARBY_WIFI_DEVICES)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.NEARBY_WIFI_DEVICES)
                    }
                }
                0x20 -> if (Build.VERSION.SDK_INT >= 33) {
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.READ_MEDIA_VIDEO)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.READ_MEDIA_VIDEO)
                    }
                }
                0x21 -> if (Build.VERSION.SDK_INT >= 33) {
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.READ_MEDIA_AUDIO)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.READ_MEDIA_AUDIO)
                    }
                }
                0x22 -> if (hasPermission(context,
                        requiredPermissions,
                        android.Manifest.permission.SCHEDULE_EXACT_ALARM)
                ) {
                    requiredPermissions.add(android.Manifest.permission.SCHEDULE_EXACT_ALARM)
                }
                0x23 -> if (Build.VERSION.SDK_INT >= 33) {
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.BODY_SENSORS_BACKGROUND)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.BODY_SENSORS_BACKGROUND)
                    }
                }
                // These codes return null whatever the API level, unlike unlisted codes, which
                // return an empty list.
                6, 11, 20 -> return null
                12 -> run {
                    if (hasPermission(context,
                            requiredPermissions,
                            android.Manifest.permission.BODY_SENSORS)
                    ) {
                        requiredPermissions.add(android.Manifest.permission.BODY_SENSORS)
                    }
                }
            }
            return requiredPermissions
        }

        /**
         * Returns true first when the name is already in the given list, then when the app's
         * PackageInfo declares it among requested permissions. On Tiramisu and later the package
         * lookup uses a flags value from PackageFlags instead of GET_PERMISSIONS. A null context,
         * a null PackageInfo, or any exception, including the non-null assertion on
         * requestedPermissions, gives false.
         */
        fun hasPermission(context: Context?, permissions: ArrayList<String?>?, permission: String):
            Boolean {
            try {
                if (permissions != null) {
                    val iterator = permissions.listIterator()
                    while (iterator.hasNext()) {
                        val perm = iterator.next()
                        if (perm == permission
                        ) {
                            return true
                        }
                    }
                }
                if (context == null) {
                    return false
                } else {
                    val packageManager = context.packageManager
                    val packageInfo: PackageInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getPackageInfo(context.packageName, PackageFlags.requestedPermissionsFlags())
                    } else {
                        packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                    }
                    if (packageInfo == null) {
                        return false
                    }
                    val requestedPermissions = packageInfo.requestedPermissions!!
                    val count = requestedPermissions.size
                    var index = 0
                    while (index < count) {
                        val requestedPermission = requestedPermissions[index]
                        if (requestedPermission == permission
                        ) {
                            return true
                        }
                        ++index
                    }
                    return false
                }
            } catch (e: Exception) {
                return false
            }
        }

        /**
         * Resolves <external files dir>/sdk-weboffline. The unzip, work, download and config
         * locations below are all built from this result, so changing the folder name moves every
         * one of them.
         */
        @JvmStatic
        fun getWebOfflineDir(application: Application): String {
            if (externalRootDir == null) {
                val externalFilesDir = application.getExternalFilesDir(null)
                externalRootDir = externalFilesDir?.path
            }
            return PathUtil.join(StringBuilder().append(externalRootDir), File.separator, "sdk-weboffline")
        }

        @JvmStatic
        fun getUnzipDir(application: Application): String {
            return PathUtil.join(StringBuilder().append(getWebOfflineDir(application)), File.separator, "unzip")
        }

        /**
         * Creates or reuses <weboffline>/unzip/<path>. The boolean from ensureDirectory is
         * ignored, so the returned File can name a directory that could not be created.
         */
        @JvmStatic
        fun createDirectory(application: Application, path: String): File {
            val dirPath = PathUtil.join(StringBuilder().append(getUnzipDir(application)), File.separator, path)
            val dir = File(dirPath)
            ensureDirectory(dir)
            return dir
        }

        /**
         * Returns <weboffline>/work/<fileName>, creating parent folders and an empty file when
         * missing; an IOException is printed and the File is still returned.
         */
        @JvmStatic
        fun createWorkFile(application: Application, fileName: String): File {
            val workDir = getWorkDir(application)
            val workFilePath = PathUtil.join(StringBuilder().append(workDir), File.separator, fileName)
            val workFile = File(workFilePath)
            ensureFile(workFile)
            return workFile
        }

        /**
         * Dispatches on the enum ordinal, not the constant, so reordering EncoderType changes
         * which encoder each value builds. Ordinal 0 wraps the function in LockedEncoder. Ordinals
         * 1 and 2 build PublishedEncoder or PlainEncoder with the function as source and value
         * UNSET. Any other ordinal throws UnmatchedBranchException.
         */
        fun createEncoder(encoderType: EncoderType, nestedEncoder: ZeroArgFunction): Encoder {
            val result: Encoder
            when (encoderType.ordinal) {
                0 -> run {
                    result = LockedEncoder(nestedEncoder)
                }
                1 -> run {
                    val encoder = PublishedEncoder()
                    result = encoder
                    encoder.source = nestedEncoder
                    encoder.value = EncoderState.UNSET
                }
                2 -> run {
                    val encoder = PlainEncoder()
                    result = encoder
                    encoder.source = nestedEncoder
                    encoder.value = EncoderState.UNSET
                }
                else -> throw UnmatchedBranchException()
            }
            return result
        }

        /**
         * A null or empty subdirectory returns the work directory itself; otherwise
         * <weboffline>/work/<subdirectory>, created if needed.
         */
        @JvmStatic
        fun getWorkSubDir(application: Application, subdirectory: String?): File {
            val workDir = getWorkDir(application)
            val fullPath = if (subdirectory != null && subdirectory.isNotEmpty()) {
                PathUtil.join(StringBuilder().append(workDir), File.separator, subdirectory)
            } else {
                workDir
            }
            val dir = File(fullPath)
            ensureDirectory(dir)
            return dir
        }

        /**
         * True when the path already is a directory or mkdirs succeeds. False for null, for an
         * existing file that is not a directory, or when creation fails.
         */
        fun ensureDirectory(dir: File?): Boolean {
            return if (dir == null) false else if (dir.exists()) dir.isDirectory else dir.mkdirs()
        }

        @JvmStatic
        fun getWorkDir(application: Application): String {
            return PathUtil.join(StringBuilder().append(getWebOfflineDir(application)), File.separator, "work")
        }

        /**
         * Any existing path, file or directory, returns at once untouched. Otherwise the parent is
         * created first and the empty file only if that succeeds; failures are printed, not
         * thrown.
         */
        @JvmStatic
        fun ensureFile(file: File) {
            if (file.exists()) {
                file.isFile
                return
            }
            val parentDir = file.parentFile
            if (ensureDirectory(parentDir)) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        fun getDownloadDir(application: Application): String {
            return PathUtil.join(StringBuilder().append(getWebOfflineDir(application)), File.separator, "download")
        }

        /**
         * Builds <weboffline>/config/relation_config.json with string templates instead of
         * PathUtil and creates it empty when absent.
         */
        fun getRelationConfigFile(application: Application): File {
            val baseDir = getWebOfflineDir(application)
            val fileDir = "$baseDir${File.separator}config"
            val configFilePath = "$fileDir${File.separator}relation_config.json"
            val configFile = File(configFilePath)

            ensureFile(configFile)
            return configFile
        }

        /**
         * Fixed priority 4, then 2, then 0, then 3. Anything else, including an empty set or one
         * holding only 1, yields 1. For example {0, 3} gives 0 and {3, 4} gives 4.
         */
        fun pickPreferredValue(options: HashSet<Int>): Int {
            return if (options.contains(0x04)) {
                0x04
            } else if (options.contains(0x02)) {
                0x02
            } else if (options.contains(0x00)) {
                0x00
            } else if (options.contains(0x03)) {
                0x03
            } else {
                0x01
            }
        }

        /**
         * Runs the block at once with t as its first argument and u as its second, wrapping a
         * thrown exception in Failure(e, false) so it goes through the same completion path. A
         * block that suspends returns COROUTINE_SUSPENDED. Otherwise u is completed with the
         * result: UNDECIDED also returns the suspend marker, a Failure state rethrows its
         * exception, and any other state is unwrapped through Outcome.wrap.
         */
        fun runUndispatched(u: Scope, t: Scope, block: Function2<Any?, Any?, Any?>): Any? {
            val result: Any? =
                try {
                    block(t, u)
                } catch (e: Throwable) {
                    Failure(e, false)
                }

            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            val state = u.makeCompletingOnce(result)
            if (state === Outcome.UNDECIDED) return COROUTINE_SUSPENDED
            return when {
                state is Failure -> throw state.exception
                else -> Outcome.wrap(state)
            }
        }

        /**
         * Wraps the transform in a TransformBlock with null as its second argument and suspends in
         * dataStore.update, returning whatever the update produces.
         */
        suspend fun runWithCoroutine(dataStore: DataStore, transform: Function2<Any?, Any?, Any?>): Any? {
            val transformBlock = TransformBlock(transform, null)
            return dataStore.update(transformBlock)
        }

        /**
         * Removing a key from a single-element context: a matching key leaves
         * EmptyCoroutineContext, any other key returns the element unchanged.
         */
        fun dropElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            val result = if (element.key == key) EmptyCoroutineContext else element
            return result
        }

        /**
         * The cast is unchecked and relies on the key match; a null result means this element does
         * not carry the key.
         */
        fun <E : CoroutineContext.Element> getContextElement(element: CoroutineContext.Element, key: CoroutineContext.Key<E>): E? {
            @Suppress("UNCHECKED_CAST")
            return if (element.key == key) element as E else null
        }

        /**
         * A ColorDrawable becomes a single-colour list, and a ColorStateListDrawable on Q or later
         * yields its own list. Any other drawable, or null, returns null.
         */
        fun toColorStateList(drawable: Drawable?): ColorStateList? {
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
                return drawable.colorStateList
            }
            return null
        }

        /**
         * Copies every camera2 option held in the config onto the builder. A value the builder
         * rejects with IllegalArgumentException is skipped, so the remaining options are still
         * applied.
         */
        fun applyCaptureParameters(builder: CaptureRequest.Builder, config: UseCaseConfig) {
            val camera2Options = Camera2Options.create(config)
            val options = UseCaseConfig.fromBundle(camera2Options.config)
            for (option in options.listOptions()) {
                @Suppress("UNCHECKED_CAST")
                val key = option.captureRequestKey as CaptureRequest.Key<Any?>
                try {
                    builder.set(key, options.retrieve(option))
                } catch (e: IllegalArgumentException) {
                    Objects.toString(key)
                    b_2.m("Camera2CaptureRequestBuilder")
                }
            }
        }

        /**
         * Returns null when there is no device or the config lists no surfaces. Each listed
         * DeferrableSurface must have a configured Surface in the map, or IllegalArgumentException
         * is thrown before any request is created.
         */
        @Throws(CameraAccessException::class)
        fun buildCaptureRequest(
            configItem: CaptureConfig,
            device: CameraDevice?,
            configuredSurfaceMap: HashMap<DeferrableSurface, Surface>
        ): CaptureRequest? {
            if (device == null) {
                return null
            }
            val surfaceList = Collections.unmodifiableList(configItem.surfaces)
            val outputSurfaces = ArrayList<Surface>()
            for (surfaceKey in surfaceList) {
                val surface = configuredSurfaceMap[surfaceKey]
                    ?: throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
                outputSurfaces.add(surface)
            }
            if (outputSurfaces.isEmpty()) {
                return null
            } else {
                val template: Int
                val builder: CaptureRequest.Builder

                template = configItem.templateType
                val captureResult: CameraCaptureResult? = configItem.cameraCaptureResult
                // A reprocess request is built only for the zero-shutter-lag template with a
                // TotalCaptureResult to reprocess. Any other combination, such as that template
                // with no capture result, uses a normal request from createCaptureRequest.
                if (template != CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG ||
                    captureResult == null ||
                    captureResult.captureResult() !is TotalCaptureResult
                ) {
                    b_2.u(3, "Camera2CaptureRequestBuilder")
                    builder = device.createCaptureRequest(template)
                } else {
                    b_2.u(3, "Camera2CaptureRequestBuilder")
                    builder = ReprocessHelper.createReprocessRequest(
                        device,
                        captureResult.captureResult() as TotalCaptureResult
                    )
                }

                // Apply CaptureConfiguration parameters
                val implementationOptions = configItem.implementationOptions
                // Explicit camera2 options go on first, so the AE FPS range and JPEG fields below
                // are only defaults from the config and may overwrite those keys.
                applyCaptureParameters(builder, implementationOptions)

                // Set the AE target FPS range only if the camera2 options do not set one already
                val options = UseCaseConfig.fromBundle(Camera2Options.create(implementationOptions).config)
                val fpsKey = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE
                // An FPS range is set only when the camera2 options do not already carry one and
                // the configured range differs from Defaults.range. A config without
                // AE_FPS_RANGE_KEY throws inside retrieve, keeps the default and sets nothing. A
                // null stored range fails in requireNonNull.
                if (!options.containsOption(Camera2ConfigImpl.toOptionKey(fpsKey))) {
                    var configuredRange: Any? = Defaults.range
                    try {
                        configuredRange = implementationOptions.retrieve(CaptureConfig.AE_FPS_RANGE_KEY)
                    } catch (e: IllegalArgumentException) {
                    }
                    val range = Objects.requireNonNull(configuredRange as Range<*>?)
                    if (range != Defaults.range) {
                        var fpsRangeValue: Any? = Defaults.range
                        try {
                            fpsRangeValue = implementationOptions.retrieve(CaptureConfig.AE_FPS_RANGE_KEY)
                        } catch (e: IllegalArgumentException) {
                        }
                        @Suppress("UNCHECKED_CAST")
                        val fpsRange = Objects.requireNonNull(fpsRangeValue as Range<Int>?)
                        builder.set(fpsKey, fpsRange)
                    }
                }

                // Set up some default fields only in builder
                val optionMap = implementationOptions.options
                if (optionMap.containsKey(CaptureConfig.JPEG_ORIENTATION_KEY)
                ) {
                    builder.set(
                        CaptureRequest.JPEG_ORIENTATION,
                        implementationOptions.retrieve(CaptureConfig.JPEG_ORIENTATION_KEY) as Int
                    )
                }
                // JPEG_QUALITY takes a Byte, so the stored Int is narrowed; quality values from 1
                // to 100 pass through unchanged.
                if (optionMap.containsKey(CaptureConfig.JPEG_QUALITY_KEY)
                ) {
                    builder.set(
                        CaptureRequest.JPEG_QUALITY,
                        (implementationOptions.retrieve(CaptureConfig.JPEG_QUALITY_KEY) as Int).toByte()
                    )
                }

                // Targets are added only after every surface was resolved above, so a request is
                // never built with part of the config's outputs.
                for (outputSurface in outputSurfaces) {
                    builder.addTarget(outputSurface)
                }

                // The config's tag bundle becomes the request tag, so a capture result's request
                // can be matched back to the config that produced it.
                builder.setTag(configItem.tagBundle)
                return builder.build()
            }
        }

        /**
         * Stores the value under "sentry:typeCheckHint"; getTypeCheckHint and the checks below
         * read it back from that same key.
         */
        fun createHints(hint: Any?): Hint {
            val hints = Hint()
            hints.set("sentry:typeCheckHint", hint)
            return hints
        }

        fun getTypeCheckHint(x: Hint): Any? {
            return x.get("sentry:typeCheckHint")
        }

        /**
         * A null class fails at the non-null assertion. A hint with no stored value gives false,
         * since isInstance(null) is false.
         */
        fun isHintInstance(x: Hint, clazz: Class<*>?): Boolean {
            return clazz!!.isInstance(getTypeCheckHint(x))
        }

        /**
         * A hint with no stored value is neither Cached nor Backfillable, so the result is true.
         */
        fun shouldSkipHint(x: Hint): Boolean {
            // && binds tighter than ||, so this reads as (neither Cached nor Backfillable) or
            // ApplyScopeData. An ApplyScopeData hint therefore returns true even when it is also
            // Cached or Backfillable.
            return !Cached::class.java.isInstance(getTypeCheckHint(x)) &&
                    !Backfillable::class.java.isInstance(getTypeCheckHint(x)) ||
                    ApplyScopeData::class.java.isInstance(getTypeCheckHint(x))
        }

        /**
         * True only when the entry holds Boolean.TRUE; a missing entry or FALSE gives false.
         */
        fun isFromHybridSdk(x: Hint): Boolean {
            return java.lang.Boolean.TRUE == x.getAs("sentry:isFromHybridSdk", java.lang.Boolean::class.java)
        }

        /**
         * The key becomes the exception message, so a null key produces the message "null".
         */
        fun checkNotNull(key: String?, value: Any?) {
            if (null == value) {
                throw NullPointerException(key.toString())
            }
        }

        /**
         * NaN is tested first, so the two messages never mix; every finite value, including zero
         * and negatives, passes.
         */
        fun checkFloatFinite(str: String, f: Float) {
            if (f.isNaN()) {
                throw IllegalArgumentException("$str must not be NaN")
            } else if (java.lang.Float.isInfinite(f)) {
                throw IllegalArgumentException("$str must not be infinite")
            }
        }

        @JvmStatic
        fun checkState(s: String?, b: Boolean) {
            if (!b) throw IllegalStateException(s)
        }

        fun checkArgument(b: Boolean) {
            if (!b) throw IllegalArgumentException()
        }

        /**
         * A null message becomes the text "null", unlike checkState, which passes the null
         * through.
         */
        fun checkArgumentWithMessage(s: String?, b: Boolean) {
            if (!b) throw IllegalArgumentException(s.toString())
        }

        /**
         * Signed comparison: bytes from -128 to -65, that is 0x80 to 0xBF, give false and all
         * others true. For example 0x41 (65) gives true and 0xA9 (-87) gives false.
         */
        fun isUtf8LeadByte(b: Byte): Boolean {
            return b > -65
        }

        fun checkNotNegative(i: Int) {
            if (i < 0) throw IllegalArgumentException()
        }

        /**
         * Both bounds are inclusive. For example value 0 with min 1 and max 10 throws with "(too
         * low)", while 1 and 10 pass.
         */
        fun checkInRange(name: String, value: Int, min: Int, max: Int) {
            if (value < min) throw IllegalArgumentException("$name is out of range of [$min, $max] (too low)")
            if (value > max) throw IllegalArgumentException("$name is out of range of [$min, $max] (too high)")
        }

        /**
         * A null app is ignored. The first app is stored, gets ActivityTracker and starts
         * PreloadTask(0) on an executor cached in ThreadPools.pools under outer key -2 and inner
         * key 5. Passing the same app again does nothing. A different app clears the tracked
         * activities, moves the callbacks from the old app to the new one and does not rerun the
         * preload.
         */
        @JvmStatic
        fun setApplication(app: Application?) {
            if (app == null) return

            val current = application
            if (current == null) {
                application = app
                app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE)

                val preloadTask: Runnable = PreloadTask(0)
                @Suppress("UNCHECKED_CAST")
                val pools = ThreadPools.pools as HashMap<Int, MutableMap<Int, ExecutorService>>
                // Locking on the shared pools map lets concurrent first calls reuse one executor:
                // the inner map and its entry for 5 are created only when missing.
                val executor: ExecutorService = synchronized(pools) {
                    val pool = pools[-2]
                    if (pool == null) {
                        val newPool = ConcurrentHashMap<Int, ExecutorService>()
                        val created = ExecutorFactory.create()
                        newPool[5] = created
                        pools[-2] = newPool
                        created
                    } else {
                        var pooled = pool[5]
                        if (pooled == null) {
                            pooled = ExecutorFactory.create()
                            pool[5] = pooled
                        }
                        pooled
                    }
                }
                executor.execute(preloadTask)
                return
            }
            if (current == app) return
            val tracker = ActivityTracker.INSTANCE
            tracker.activityList.clear()
            current.unregisterActivityLifecycleCallbacks(tracker)
            application = app
            app.registerActivityLifecycleCallbacks(tracker)
        }

        /**
         * Copies until read returns -1 and returns the total bytes written, e.g. 10000 bytes with
         * a 4096 buffer take reads of 4096, 4096 and 1808. Neither stream is closed or flushed
         * here, and a negative bufferSize fails when the array is allocated.
         */
        fun copyStream(`in`: FileInputStream, out: OutputStream, bufferSize: Int): Long {
            val buffer = ByteArray(bufferSize)
            var bytesRead = `in`.read(buffer)
            var totalBytes: Long = 0
            while (bytesRead >= 0) {
                out.write(buffer, 0, bytesRead)
                totalBytes = totalBytes + bytesRead
                bytesRead = `in`.read(buffer)
            }
            return totalBytes
        }

        /**
         * On S and later a declared permissionIfS is returned as is. Below Q, fine location wins
         * over coarse; from Q on, including S and later when permissionIfS is undeclared, only
         * fine location is tried. For example on API 28 with only coarse location declared the
         * result is ACCESS_COARSE_LOCATION, and null means nothing matched.
         */
        fun resolvePermission(context: Context?, permissionIfS: String): String? {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && hasPermission(context, null, permissionIfS)
            ) {
                return permissionIfS
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (hasPermission(context, null, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    return android.Manifest.permission.ACCESS_FINE_LOCATION
                } else if (hasPermission(context, null, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    return android.Manifest.permission.ACCESS_COARSE_LOCATION
                }
            } else if (hasPermission(context, null, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                return android.Manifest.permission.ACCESS_FINE_LOCATION
            }
            return null
        }

        /**
         * Returns the stored Application when one is set. Otherwise it reads ActivityThread's
         * static sCurrentActivityThread, falls back to currentActivityThread(), then calls
         * getApplication() on the result. Whatever is found goes through setApplication, so the
         * tracker and preload start here on a first call.
         */
        @JvmStatic
        fun getApplicationInstance(): Application {
            application?.let { return it }
            var application2: Application? = null

            try {
                val threadClass: Class<*> = Class.forName("android.app.ActivityThread")
                var currentActivityThread: Any? = try {
                    val declaredField = Class.forName("android.app.ActivityThread")
                        .getDeclaredField("sCurrentActivityThread")
                    declaredField.isAccessible = true
                    declaredField[null]
                } catch (e: Exception) {
                    e.message
                    null
                }
                if (currentActivityThread == null) {
                    currentActivityThread = try {
                        Class.forName("android.app.ActivityThread").getMethod("currentActivityThread")
                            .invoke(null)
                    } catch (e: Exception) {
                        e.message
                        null
                    }
                }
                if (currentActivityThread != null) {
                    val getApplicationMethod = threadClass.getMethod("getApplication")
                    val app = getApplicationMethod.invoke(currentActivityThread)
                    application2 = app as Application?
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setApplication(application2)

            // When no Application could be found, the method throws NullPointerException("reflect
            // failed.") instead of returning null; getUdid relies on catching it.
            if (application != null) {
                // 读取当前进程名，结果未被使用
                var processName = ""
                try {
                    val reader =
                        BufferedReader(FileReader(File("/proc/" + Process.myPid() + "/cmdline")))
                    var line: String
                    line = reader.readLine().trim { it <= ' ' }
                    reader.close()
                    processName = line
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (TextUtils.isEmpty(processName)) {
                    // 通过 ActivityManager 查找当前进程的名字
                    try {
                        // This recursive call returns at once because application is already set
                        // at this point.
                        val manager =
                            getApplicationInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                        if (manager != null) {
                            val appProcessList = manager.runningAppProcesses
                            if (appProcessList != null && appProcessList.size != 0) {
                                val pid = Process.myPid()
                                for (appProcess in appProcessList) {
                                    if (appProcess.pid == pid) {
                                        val pn = appProcess.processName
                                        if (pn != null) {
                                            processName = pn
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        //ignore
                    }

                    if (TextUtils.isEmpty(processName)) {
                        // 通过反射 ActivityThread 的 getProcessName() 获取
                        try {
                            // Each reflective step may fail; the exception is printed and
                            // processName keeps its previous value.
                            val loadedApkField =
                                getApplicationInstance().javaClass.getField("mLoadedApk")
                            loadedApkField.isAccessible = true
                            val apk = loadedApkField[getApplicationInstance()]
                            val mActivityThreadField =
                                apk.javaClass.getDeclaredField("mActivityThread")
                            mActivityThreadField.isAccessible = true
                            val mActivityThread = mActivityThreadField[apk]
                            processName = mActivityThread.javaClass.getDeclaredMethod("getProcessName")
                                .invoke(mActivityThread) as String
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                }
            } else {
                throw NullPointerException("reflect failed.")
            }

            return application!!
        }

        /**
         * Lists the entry names under <weboffline>/work/<module>. A missing or empty directory
         * returns null and a single entry is returned as is.
         */
        @JvmStatic
        fun getFirstModuleFileName(context: Application, module: String): String? {
            val directoryPath = PathUtil.join(StringBuilder().append(getWorkDir(context)), File.separator, module)
            if (!FileHelper.exists(context, directoryPath)) {
                return null
            }

            val directory = File(directoryPath)
            val files: Array<File>? = directory.listFiles()
            var resultList: ArrayList<String>? = null

            if (directory.exists() && directory.isDirectory &&
                files != null && files.isNotEmpty()
            ) {
                val fileNames = ArrayList<String>()
                for (file in files) {
                    fileNames.add(file.name)
                }
                resultList = fileNames
            }

            if (resultList == null || resultList.isEmpty()) {
                return null
            }
            if (resultList.size == 1) {
                return resultList[0]
            }
            // Several entries are reduced pairwise with Utils.pickNewer, keeping the current name
            // when it returns null. For example [a, b, c] with pickNewer(a, b) = b and
            // pickNewer(b, c) = null ends with b. listFiles has no guaranteed order, so ties can
            // depend on directory order.
            var fileName = resultList[0]
            for (i in 1 until resultList.size) {
                val newer = Utils.pickNewer(fileName, resultList[i])
                if (newer != null) {
                    fileName = newer
                }
            }
            return fileName
        }

        /**
         * Unlike hasPermission, this checks whether ACCESS_NETWORK_STATE is granted to this
         * process's pid and uid, not merely declared.
         */
        fun hasNetworkStatePermission(context: Context): Boolean {
            checkNotNull("The application context is required.", context)
            return context.checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
        }

        fun setDrawableTint(destination: Drawable, color: Int) {
            TintHelper.apply(destination, color)
        }

        /**
         * runUpdate receives a ConfigCollector holding the receivers list, then each receiver
         * found in that list is run in order. Every receiver runs even after one fails; the first
         * throwable is rethrown at the end with later ones attached as suppressed. An empty list
         * returns normally.
         */
        suspend fun collectAll(iterable: List<*>, updater: UpdateHandle) {
            val receivers = ArrayList<suspend () -> Unit>()
            updater.runUpdate(ConfigCollector(iterable, receivers, null))
            var exception: Throwable? = null
            for (receiver in receivers) {
                try {
                    receiver()
                } catch (e: Throwable) {
                    if (exception == null) {
                        exception = e
                    } else {
                        ErrorUtils.addSuppressed(exception, e)
                    }
                }
            }
            if (exception != null) throw exception
        }

        /**
         * Same org.json rule as above: a null code or desc leaves that key absent.
         */
        fun buildResultJson(code: String?, desc: String?): JSONObject {
            val result = JSONObject()
            try {
                result.put("resultCode", code)
                result.put("desc", desc)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * A non-empty operatorTypeName is copied as is. Otherwise operatortype, default "0", is
         * parsed as an index into the four-entry name table, so "0" gives the first entry. A value
         * such as "5" or "x" throws inside the try, is printed, and dataObj is left without
         * operatorType.
         */
        fun putOperatorType(request: LoginRequest, dataObj: JSONObject) {
            val operatorTypes = arrayOf("未知", "移动", "联通", "电信")
            try {
                val operatorTypeName: String? = request.optString("operatorTypeName", "")
                if (!TextUtils.isEmpty(operatorTypeName)) {
                    dataObj.put("operatorType", operatorTypeName)
                } else {
                    val operatorType: String? = request.optString("operatortype", "0")
                    if (!TextUtils.isEmpty(operatorType)) {
                        dataObj.put("operatorType", operatorTypes[operatorType!!.toInt()])
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Abstract hooks that each subclass must implement; nothing in the companion calls them.
     */
    abstract fun applyPrimaryFlag(value: Boolean)

    abstract fun applySecondaryFlag(value: Boolean)
}
