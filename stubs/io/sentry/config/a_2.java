// Stand-in for CameraX's AudioConfigUtil under an obfuscated name: I picks a sample rate from the
// range (stand-in: its upper end).
package io.sentry.config;

public final class a_2 {
    public static int I(android.util.Range<Integer> range, int channelCount, int audioFormat, int upper) {
        return upper;
    }
}
