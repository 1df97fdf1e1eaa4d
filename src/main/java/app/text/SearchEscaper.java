package app.text;

/**
 * Turns typed text into the inside of a GLOB pattern matched against lower(column).
 */
public final class SearchEscaper {
    private SearchEscaper() {
    }

    /**
     * Lower-cases A to Z as SQLite's lower() does (other letters stay) and puts GLOB's special
     * characters (*, ? and [) in brackets, so they match themselves: "Sol*" becomes "sol[*]".
     */
    public static String escape(String text) {
        StringBuilder escaped = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '*' || c == '?' || c == '[') {
                escaped.append('[').append(c).append(']');
            } else {
                escaped.append(c >= 'A' && c <= 'Z' ? (char) (c + ('a' - 'A')) : c);
            }
        }
        return escaped.toString();
    }
}
