package app.contract;

import android.net.Uri;

/**
 * Content URI of the stops provider's lines (ZSERVICE).
 */
public final class ServiceContractUris {
    public static final Uri SERVICES = Uri.parse("content://com.calrofen.interurbanos.provider/services");

    private ServiceContractUris() {
    }
}
