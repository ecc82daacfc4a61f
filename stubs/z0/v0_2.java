// Stand-in for an obfuscated name of androidx.core's WindowInsetsCompat: a.f(typeMask) gives the
// insets of those types, whose b is the top.
package z0;

import androidx.core.view.WindowInsetsCompat;

public final class v0_2 {
    public final WindowInsetsCompat insets;
    public final Impl a;

    public v0_2(WindowInsetsCompat insets) {
        this.insets = insets;
        this.a = new Impl();
    }

    public final class Impl {
        public Sides f(int typeMask) {
            androidx.core.graphics.Insets sides = insets.getInsets(typeMask);
            return new Sides(sides.left, sides.top, sides.right, sides.bottom);
        }
    }

    public static final class Sides {
        public final int a;
        public final int b;
        public final int c;
        public final int d;

        public Sides(int left, int top, int right, int bottom) {
            a = left;
            b = top;
            c = right;
            d = bottom;
        }
    }
}
