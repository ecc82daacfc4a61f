package app.init

import android.app.Application
import android.content.pm.PackageManager
import app.config.AppConfig
import app.offline.OfflineConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import parser.ParserDelegate

/**
 * The SDK set-up that the main channel's initSpecialSDK launches off the main thread: the offline
 * web-package SDK gets the application and its request config (the app version and the sandbox
 * choice that initSDK stored).
 */
class SdkInitTask(
    private val app: Application,
    @Suppress("unused") private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val versionName = try {
            app.packageManager.getPackageInfo(app.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        ParserDelegate.init(app, OfflineConfig(versionName ?: "", AppConfig.isSandbox))
    }
}
