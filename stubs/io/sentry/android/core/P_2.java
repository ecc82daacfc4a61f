// Stand-in for Sentry Android's LifecycleWatcher (obfuscated name): g = last session start.
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicLong;

public class P_2 {
    public final AtomicLong g = new AtomicLong();
}
