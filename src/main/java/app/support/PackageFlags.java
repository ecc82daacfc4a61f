package app.support;

import android.content.pm.PackageManager;
import android.os.Build;

/** PackageManager flags for the package lookups of the app. */
public final class PackageFlags {
    private PackageFlags() {
    }

    /** The signing information: the certificates from API 28, the signatures before. */
    @SuppressWarnings("deprecation")
    public static int signingFlags() {
        return Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
    }

    public static int metaDataFlags() {
        return PackageManager.GET_META_DATA;
    }

    public static int requestedPermissionsFlags() {
        return PackageManager.GET_PERMISSIONS;
    }
}
