// Stand-in for Play services availability: the services always count as present and current.
package b9;

import android.content.Context;

/** Availability checks. */
public class f_2 {
    /** The Play services version the app was built against. */
    public static final int a = 12451000;

    /** isGooglePlayServicesAvailable: 0 is SUCCESS. */
    public int c(Context context, int minVersion) {
        return 0;
    }
}
