// Stand-in for the Crashlytics key sanitiser: trims a value and cuts it to the length limit.
package cc;

/** Sanitises custom values. */
public final class d_2 {
    private d_2() {
    }

    public static String a(int maxLength, String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }
}
