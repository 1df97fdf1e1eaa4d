// Stand-in for GoogleApiAvailability: the shared instance of the availability checks.
package b9;

/** The single availability instance. */
public class e_2 extends f_2 {
    public static final e_2 d = new e_2();
}
