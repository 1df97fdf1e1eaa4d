package util;

/**
 * Null check for enum values kept as 1-based indexes, where 0 stands for null.
 */
public final class IndexMessageFormatter {
    private IndexMessageFormatter() {
    }

    public static void checkNotNull(int index, String name) {
        if (index == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** The text between a prefix and a suffix: "%", "sol", '%' gives "%sol%". */
    public static String wrapWithWildcards(String prefix, String text, char suffix) {
        return prefix + text + suffix;
    }
}
