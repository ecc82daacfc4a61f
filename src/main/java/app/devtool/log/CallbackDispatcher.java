/*
 * Pairs a main-looper Handler with a copy-on-write listener list, so iteration sees a snapshot
 * while listeners change.
 */
package app.devtool.log;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackDispatcher {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
}
