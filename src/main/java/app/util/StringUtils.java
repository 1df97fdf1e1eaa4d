package app.util;

/** Helpers for list adapters. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Fails for a row the adapter cannot bind. */
    public static void throwUnsupported(Object holder) {
        throw new UnsupportedOperationException("Cannot bind " + holder);
    }
}
