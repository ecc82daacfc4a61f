// Stand-in for SentryOptions as the copied Sentry internals use it.
package io.sentry.standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Options {
    public String cacheDirPath;
    public int maxBreadcrumbs = 100;
    public Object serializer;
    public final List<ScopeObserver> scopeObservers = new CopyOnWriteArrayList<>();
    public final Logger logger = new Logger();
    public final MainThreadChecker mainThreadChecker = new MainThreadChecker();

    public List<ScopeObserver> getScopeObservers() {
        return scopeObservers;
    }

    public Logger getLogger() {
        return logger;
    }

    public int getMaxBreadcrumbs() {
        return maxBreadcrumbs;
    }

    /**
     * Null until it is set, unlike SentryOptions, whose getSerializer never returns null.
     */
    public Object getSerializer() {
        return serializer;
    }

    public MainThreadChecker getMainThreadChecker() {
        return mainThreadChecker;
    }

    public String getCacheDirPath() {
        return cacheDirPath;
    }
}
