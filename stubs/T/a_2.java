// Stand-in for CameraX's AudioSpec (obfuscated name): c source, b format, e channel count (-1 =
// default), d sample-rate range; g the default range.
package T;

import android.util.Range;

public class a_2 {
    public static final Range<Integer> g = new Range<>(8000, 48000);

    public int c = -1;
    public int b = -1;
    public int e = -1;
    public Range<Integer> d = g;
}
