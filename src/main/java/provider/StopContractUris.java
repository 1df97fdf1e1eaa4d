package provider;

import android.net.Uri;

/**
 * Content URIs of the stops provider.
 */
public final class StopContractUris {
    public static final Uri CONTENT_URI = Uri.parse("content://com.calrofen.interurbanos.provider/stops");

    private StopContractUris() {
    }
}
