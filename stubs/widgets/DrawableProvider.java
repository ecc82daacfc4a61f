// Stand-in for AppCompat's AppCompatDrawableManager (its ResourceManagerInternal hands on to ContextCompat).
package widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class DrawableProvider {
    private static final DrawableProvider INSTANCE = new DrawableProvider();

    public final ResourceManager resourceManager = new ResourceManager();

    public static DrawableProvider getInstance() {
        return INSTANCE;
    }

    public static final class ResourceManager {
        /**
         * Ignores failIfNotKnown and applies no AppCompat tinting, unlike ResourceManagerInternal.
         */
        public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
            return ContextCompat.getDrawable(context, resId);
        }
    }
}
