package app.text;

/** The tail of a generated toString: appends the int and the closing text, then builds. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
