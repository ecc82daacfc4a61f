// Stands in for an obfuscated library helper (Kotlin's listOf(x)): the pigeon success envelope, a
// one-element list that may hold null.
package io.sentry.config;

import java.util.Collections;
import java.util.List;

public final class a_2 {
    public static List<Object> w(Object value) {
        return Collections.singletonList(value);
    }

    /** CameraX AudioConfigUtil: a sample rate from the range (stand-in: its upper end). */
    public static int I(android.util.Range<Integer> range, int channelCount, int audioFormat, int upper) {
        return upper;
    }
}
