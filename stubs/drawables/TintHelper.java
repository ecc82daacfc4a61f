// Stand-in for AndroidX DrawableCompat.setTint; hands on to Drawable.setTint.
package drawables;

import android.graphics.drawable.Drawable;

public final class TintHelper {
    private TintHelper() {
    }

    public static void apply(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
