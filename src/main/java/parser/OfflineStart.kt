package parser

import app.bridge2.DispatchTask as BridgeDispatchTask
import app.offline.OfflineConfig
import app.task.DispatchTask
import com.pelrofen.mifengaixue.CamExamAIApp
import io.sentry.internal.debugmeta.c_2
import offline.CacheCleaner
import java.util.concurrent.Future

/**
 * Starts the offline web packages on the offline pool: makes the sdk-weboffline folder, drops the
 * versions no longer installed, then asks the package server for updates and queues them.
 */
object OfflineStart {
    @JvmStatic
    fun start(application: CamExamAIApp, config: OfflineConfig): Future<*> {
        ParserDelegate.init(application, config)
        return ParserDelegate.executors.pool.value.submit {
            BridgeDispatchTask(13, application).run()
            BridgeDispatchTask(19, CacheCleaner(ParserDelegate.INSTANCE)).run()
            DispatchTask(3, c_2(3, ParserDelegate.INSTANCE, ArrayList<Any?>()), config).run()
        }
    }
}
