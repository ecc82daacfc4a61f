// Stand-in for Sentry replay's ScreenshotRecorder under its obfuscated name.
package io.sentry.android.replay;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import io.sentry.SentryOptions;

import java.util.concurrent.atomic.AtomicBoolean;

public class x_2 {
    public static class MainLooperHandler {
        public final Handler a = new Handler(Looper.getMainLooper());
    }

    public final AtomicBoolean b0 = new AtomicBoolean(false);
    public final AtomicBoolean d0 = new AtomicBoolean(false);
    public Bitmap X;
    /** The lazily built screenshot matrix (a kotlin.Lazy of Matrix). */
    public Object Z;
    /** Receives each screenshot (v). */
    public Callback z;

    public interface Callback {
        void v(Bitmap bitmap);
    }
    public final MainLooperHandler x = new MainLooperHandler();
    public SentryOptions w = new SentryOptions();
}
