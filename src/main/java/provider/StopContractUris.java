package provider;

import android.net.Uri;

/**
 * Content URIs of the stops provider.
 */
public final class StopContractUris {
    public static final Uri CONTENT_URI = Uri.parse("content://com.calrofen.interurbanos.provider/stops");
    /** The stops, one row per name and style. */
    public static final Uri defaultUri = Uri.parse("content://com.calrofen.interurbanos.provider/stops.groupbyname");
    /** Every stop. */
    public static final Uri styleUri = CONTENT_URI;
    /** The lines (ZSERVICE) of networks listed by their stops. */
    public static final Uri FILTERED_SERVICES = Uri.parse("content://com.calrofen.interurbanos.provider/timetables");

    /** Every stop (ZSTOP), one row each. */
    public static Uri getStopsFullUri() {
        return styleUri;
    }

    /** The stops with one row per name and network. */
    public static Uri getMetroSystemUri() {
        return defaultUri;
    }

    private StopContractUris() {
    }
}
