// Stand-in for CameraX's ExcludedSupportedSizesQuirk: the two device groups it names (by model).
package quirks;

import android.os.Build;

public final class ExcludedSizesQuirk {
    public static boolean isPrimaryDevice() {
        return "SAMSUNG".equalsIgnoreCase(Build.BRAND) && "J7XELTE".equalsIgnoreCase(Build.DEVICE);
    }

    public static boolean isSecondaryDevice() {
        return "SAMSUNG".equalsIgnoreCase(Build.BRAND) && "J7POPLTE".equalsIgnoreCase(Build.DEVICE);
    }
}
