package s2;

/**
 * ContextCompat's lock object, under the short name the activities read.
 */
public final class h_2 {
    public static final Object a = new Object();

    private h_2() {
    }
}
