// Stand-in for Sentry's ILogger as the copied Sentry internals call it (obfuscated members):
// i = log(level, message, args), l = log(level, message, throwable). Writes to android.util.Log.
package io.sentry.standin;

import android.util.Log;

import io.sentry.SentryLevel;

public class Logger {
    public void i(SentryLevel level, String message, Object... args) {
        Log.println(priority(level), "Sentry", args == null || args.length == 0 ? message : String.format(message, args));
    }

    public void l(SentryLevel level, String message, Throwable throwable) {
        Log.println(priority(level), "Sentry", message + "\n" + Log.getStackTraceString(throwable));
    }

    private static int priority(SentryLevel level) {
        switch (level) {
            case DEBUG:
                return Log.DEBUG;
            case INFO:
                return Log.INFO;
            case WARNING:
                return Log.WARN;
            default:
                return Log.ERROR;
        }
    }
}
