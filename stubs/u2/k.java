// Stand-in for Material's ShapeAppearanceModel (obfuscated name): a(...) = builder from style
// resources, a() = build.
package u2;

import android.content.Context;

public class k {
    public final int styleRes;
    public final int overlayRes;

    private k(int styleRes, int overlayRes) {
        this.styleRes = styleRes;
        this.overlayRes = overlayRes;
    }

    public static k a(Context context, int styleRes, int overlayRes, a_2 defaultCornerSize) {
        return new k(styleRes, overlayRes);
    }

    public k a() {
        return this;
    }
}
