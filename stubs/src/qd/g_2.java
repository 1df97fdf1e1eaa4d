// Stand-in for a Remote Config constant array that the Application reads and leaves unused.
package qd;

/** Holds the array only. */
public final class g_2 {
    public static final int[] j = new int[0];

    private g_2() {
    }
}
