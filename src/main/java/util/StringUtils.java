package util;

/**
 * String joining as the startup steps build file paths.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends separator and name to the builder's text and returns the whole. */
    public static String join(StringBuilder builder, String separator, String name) {
        return builder.append(separator).append(name).toString();
    }
}
