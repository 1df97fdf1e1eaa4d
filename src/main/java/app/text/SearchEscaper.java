package app.text;

/**
 * Turns typed text into the inside of a GLOB pattern matched against lower(column).
 */
public final class SearchEscaper {
    private SearchEscaper() {
    }

    /**
     * Lower-cases each letter as the query's lower() does (accented capitals such as Á and Ñ too)
     * and puts GLOB's special characters (*, ? and [) in brackets, so they match themselves: "Sol*"
     * becomes "sol[*]".
     */
    public static String escape(String text) {
        StringBuilder escaped = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '*' || c == '?' || c == '[') {
                escaped.append('[').append(c).append(']');
            } else {
                escaped.append(Character.toLowerCase(c));
            }
        }
        return escaped.toString();
    }
}
