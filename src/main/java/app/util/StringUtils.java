package app.util;

/** Helpers for list adapters. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Fails for a row the adapter cannot bind. */
    public static void throwUnsupported(Object holder) {
        throw new UnsupportedOperationException("Cannot bind " + holder);
    }

    /** The format applied to the first count arguments; message names the call for errors. */
    public static String format(Object[] args, int count, String format, String message) {
        return String.format(format, java.util.Arrays.copyOf(args, count));
    }
}
