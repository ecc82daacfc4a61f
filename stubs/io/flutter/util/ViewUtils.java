// Stands in for the Flutter embedding's ViewUtils: the view-tree visitor type and its two visitors
// (a: childHasFocus's "has focus", b: hasChildViewOfType's "is one of these classes").
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public interface ViewVisitor {
        boolean run(View view);
    }

    public static boolean a(View view) {
        return view.hasFocus();
    }

    public static boolean b(Class<?>[] types, View view) {
        for (Class<?> type : types) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }
}
