package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.pelrofen.mifengaixue.CamExamAIApp;

/**
 * App-wide helpers: the shared preferences holder, the permission rationale check and the version
 * comparison of offline package folders.
 */
public final class Utils {
    private static volatile PrefsHolder holder;

    private Utils() {
    }

    /**
     * The app-wide preferences, opened once from the application.
     */
    public static PrefsHolder prefsHolder() {
        if (holder == null) {
            synchronized (Utils.class) {
                if (holder == null) {
                    holder = new PrefsHolder(CamExamAIApp.getInstance()
                            .getSharedPreferences("sdk_utils", Context.MODE_PRIVATE));
                }
            }
        }
        return holder;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Returns the newer of two version names such as "1.2.10" and "1.2.9". Parts are compared in
     * order, numerically when both are numbers and as text otherwise; a missing part counts as 0.
     * Equal versions give the first one. A null or empty name gives null.
     */
    public static String pickNewer(String first, String second) {
        if (first == null || second == null || first.isEmpty() || second.isEmpty()) {
            return null;
        }
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            String firstPart = i < firstParts.length ? firstParts[i] : "0";
            String secondPart = i < secondParts.length ? secondParts[i] : "0";
            int order;
            if (firstPart.matches("\\d+") && secondPart.matches("\\d+")) {
                order = new java.math.BigInteger(firstPart).compareTo(new java.math.BigInteger(secondPart));
            } else {
                order = firstPart.compareTo(secondPart);
            }
            if (order != 0) {
                return order > 0 ? first : second;
            }
        }
        return first;
    }

    public static final class PrefsHolder {
        public final SharedPreferences prefs;

        PrefsHolder(SharedPreferences prefs) {
            this.prefs = prefs;
        }
    }
}
