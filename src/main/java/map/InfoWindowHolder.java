package map;

import com.google.android.gms.maps.model.Marker;

/**
 * One stop marker on the map. Its snippet carries the stop as JSON, which the info window and
 * its click read back.
 */
public final class InfoWindowHolder {
    public Marker marker;

    public InfoWindowHolder() {
    }

    public InfoWindowHolder(Marker marker) {
        this.marker = marker;
    }

    public String getData() {
        return marker.getSnippet();
    }

    public String getJson() {
        return marker.getSnippet();
    }

    public void showInfoWindow() {
        marker.showInfoWindow();
    }
}
