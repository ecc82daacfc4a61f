package app.bridge2;

/** Kotlin's roundToInt for Java callers: rounds half up, throws on NaN. */
public final class MathUtils {
    private MathUtils() {
    }

    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
