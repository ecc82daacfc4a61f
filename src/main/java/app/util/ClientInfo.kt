package app.util

import android.os.Build

/** The login SDK's version and the device identity sent with its logs. */
object ClientInfo {
    @JvmField
    val sdkVersion = "quick_login_android_9.5.6.1"

    @JvmField
    val brand: String = Build.BRAND ?: ""

    @JvmField
    val model: String = Build.MODEL ?: ""

    @JvmField
    val systemVersion: String = Build.VERSION.RELEASE ?: ""
}
