// Stand-in for CameraX/AppCompat helpers: main-thread and direct executors (a4.a_2) and drawables
// (ContextCompat).
package support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public final class SupportUtils {
    private SupportUtils() {
    }

    public static Executor mainThreadExecutor() {
        return a4.a_2.B();
    }

    public static Executor directExecutor() {
        return a4.a_2.k();
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
