// Stand-in for the Google Mobile Ads flag store: every flag reads its default.
package adsinternal;

import com.google.android.gms.internal.ads.wg_2;

/** The SDK's flags. */
public final class AdsFlags {
    public static final AdsFlags INSTANCE = new AdsFlags();
    public final Store flags = new Store();

    /** Reads flags. */
    public static final class Store {
        public Object read(wg_2 flag) {
            return flag.defaultValue;
        }
    }
}
