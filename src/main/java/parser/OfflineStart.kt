package parser

import app.bridge2.DispatchTask as BridgeDispatchTask
import app.bridge2.DispatchTask2
import app.offline.OfflineConfig
import app.task.DispatchTask
import com.pelrofen.mifengaixue.CamExamAIApp
import io.sentry.internal.debugmeta.c_2
import loader.ModuleInstaller
import offline.CacheCleaner
import java.util.concurrent.Future

/**
 * Starts the offline web packages on the offline pool: makes the sdk-weboffline folder, drops the
 * versions no longer installed, installs the packages the app bundles in its assets (web/config.json
 * lists them, web/<module>_<version>.zip holds each) where they are newer, then asks the package
 * server for updates and queues them. The returned future gives the futures of the queued package
 * updates.
 */
object OfflineStart {
    private const val BUNDLED_CONFIG = "web/config.json"
    private const val BUNDLED_FOLDER = "web"

    @JvmStatic
    fun start(application: CamExamAIApp, config: OfflineConfig): Future<List<Future<*>>> {
        ParserDelegate.init(application, config)
        return ParserDelegate.executors.pool.value.submit<List<Future<*>>> {
            BridgeDispatchTask(13, application).run()
            BridgeDispatchTask(19, CacheCleaner(ParserDelegate.INSTANCE)).run()
            DispatchTask2(ModuleInstaller(ParserDelegate.INSTANCE), BUNDLED_CONFIG, BUNDLED_FOLDER, 11).run()
            val requester = c_2(3, ParserDelegate.INSTANCE, ArrayList<Future<*>>())
            DispatchTask(3, requester, config).run()
            @Suppress("UNCHECKED_CAST")
            requester.x as List<Future<*>>
        }
    }
}
