package app.init

import app.config.AppConfig
import app.offline.OfflineConfig
import app.util.CryptoUtils
import com.pelrofen.mifengaixue.CamExamAIApp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import parser.OfflineStart

/**
 * The SDK set-up that the main channel's initSpecialSDK launches off the main thread: the offline
 * web packages start with the application and their request config (the app version and the sandbox
 * choice that initSDK stored): the folder, the clean-up and the update check.
 */
class SdkInitTask(
    private val app: CamExamAIApp,
    @Suppress("unused") private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val versionName = CryptoUtils.getPackageInfo(app)?.versionName
        OfflineStart.start(app, OfflineConfig(versionName ?: "", AppConfig.isSandbox))
    }
}
