package app.log;

import android.util.Log;

/**
 * Debug print of the track plug-in.
 */
public final class Logger {
    private static final String TAG = "Track";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
