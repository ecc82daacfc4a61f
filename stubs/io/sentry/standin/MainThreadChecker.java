// Stand-in for Sentry's IMainThreadChecker (obfuscated member a = isMainThread).
package io.sentry.standin;

import android.os.Looper;

public class MainThreadChecker {
    public boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
