package app.text;

/** Kotlin's String.replace for Java callers: every occurrence of target becomes replacement. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
