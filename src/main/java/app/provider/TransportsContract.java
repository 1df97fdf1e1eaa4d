package app.provider;

import android.net.Uri;

/**
 * Content URIs of the stops provider's joined tables.
 */
public final class TransportsContract {
    private TransportsContract() {
    }

    public static final class Services {
        /** Each line's stops in order, per direction: ZTRACT joined with ZSTOP and ZSERVICE. */
        public static final Uri URI_FEED_ONBUS = Uri.parse("content://com.calrofen.interurbanos.provider/tract");

        private Services() {
        }
    }
}
