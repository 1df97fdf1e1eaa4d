package app.text;

import java.util.Locale;

/**
 * Turns a user's search text into a GLOB pattern part that matches it literally against a
 * lower-cased column: the text is lower-cased, and the pattern characters *, ? and [ each match
 * only themselves.
 */
public final class SearchEscaper {
    private SearchEscaper() {
    }

    public static String escape(String text) {
        StringBuilder pattern = new StringBuilder();
        for (char c : text.toLowerCase(Locale.ROOT).toCharArray()) {
            if (c == '*' || c == '?' || c == '[') {
                pattern.append('[').append(c).append(']');
            } else {
                pattern.append(c);
            }
        }
        return pattern.toString();
    }
}
