// Stand-in for CameraX StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED (the "no fps range" value).
package capture;

import android.util.Range;

public final class Defaults {
    public static final Range<Integer> range = new Range<>(0, 0);

    private Defaults() {
    }
}
