// Stand-in for the Google Maps SDK's MapAttrs styleable: the map view's XML attributes, in the SDK's alphabetical order.
package x9;

import com.calrofen.interurbanos.R;

/** The attributes a map view reads from its layout. */
public final class MapViewStyleable {
    public static final int[] ATTRIBUTES = R.styleable.MapAttrs;

    private MapViewStyleable() {
    }
}
