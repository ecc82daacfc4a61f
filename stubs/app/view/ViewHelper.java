// Stand-in for androidx core's ViewCompat (its static view map).
package app.view;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static WeakHashMap viewMap;

    private ViewHelper() {
    }
}
