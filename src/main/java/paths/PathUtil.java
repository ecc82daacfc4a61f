package paths;

/**
 * Path building: appends the separator and the child to the parent already in the builder.
 */
public final class PathUtil {
    private PathUtil() {
    }

    public static String join(StringBuilder sb, String separator, String child) {
        sb.append(separator);
        sb.append(child);
        return sb.toString();
    }
}
