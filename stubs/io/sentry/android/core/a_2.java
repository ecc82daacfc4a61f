// Stand-in for Sentry-Android's ANRWatchDog fields under its obfuscated name (C last known active, X reported).
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public volatile long C;
    public final AtomicBoolean X = new AtomicBoolean(false);
}
