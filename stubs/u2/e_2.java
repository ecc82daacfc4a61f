// Stand-in for a CameraX time helper (obfuscated name): p() = uptime in microseconds.
package u2;

import android.os.SystemClock;

public final class e_2 {
    private e_2() {
    }

    public static long p() {
        return SystemClock.uptimeMillis() * 1000L;
    }
}
