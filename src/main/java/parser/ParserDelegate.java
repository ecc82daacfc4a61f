package parser;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.devtool.log.CallbackDispatcher;
import app.offline.OfflineConfig;
import app.offline.registry.ModuleRegistry;
import app.util.SdkUtils;
import com.pelrofen.mifengaixue.CamExamAIApp;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The offline web-package manager: one process-wide object that the code reaches as
 * OfflinePackageManager, WebOfflineManager, SdkEnvironment, AppLog and ParserDelegate. It holds the
 * application, the request config, the module registry, the dev-tool log dispatcher and the pool
 * the package updates run on.
 */
public final class ParserDelegate {
    public static final ParserDelegate INSTANCE = new ParserDelegate();
    public static final ParserDelegate instance = INSTANCE;

    /** The registered modules, also read as configStore and moduleStore. */
    public static final ModuleRegistry moduleRegistry = new ModuleRegistry();
    public static final ModuleRegistry configStore = moduleRegistry;
    public static final ModuleRegistry moduleStore = moduleRegistry;

    /** The dev-tool log dispatcher, also read as dispatcher. */
    public static final Lazy<CallbackDispatcher> statsReporter = LazyKt.lazy(CallbackDispatcher::new);
    public static final Lazy<CallbackDispatcher> dispatcher = statsReporter;

    public static final Pools executors = new Pools();

    /** Null until init; its sandbox flag picks the update server. */
    public static volatile OfflineConfig config;

    /** Non-null turns on the debug output of the offline code. */
    public static volatile Object logger;

    private volatile Application application;

    private ParserDelegate() {
    }

    public static final class Pools {
        public final Lazy<ExecutorService> pool = LazyKt.lazy(() -> Executors.newFixedThreadPool(2));
    }

    public static Object logger() {
        return logger;
    }

    public static Object getLogger() {
        return logger;
    }

    public static Object debugEnabled() {
        return logger;
    }

    /** Stores the application and the request config, and gives the registry its file. */
    public static void init(Application app, OfflineConfig offlineConfig) {
        INSTANCE.application = app;
        config = offlineConfig;
        moduleRegistry.setFile(SdkUtils.Companion.getRelationConfigFile(app));
    }

    public Application getApplication() {
        Application app = application;
        return app != null ? app : CamExamAIApp.getInstance();
    }

    public Application application() {
        return getApplication();
    }

    public Application getContext() {
        return getApplication();
    }

    public Application rootDir() {
        return getApplication();
    }
}
