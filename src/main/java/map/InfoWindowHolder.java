package map;

import com.google.android.gms.maps.model.Marker;

/**
 * One marker on the map. Its snippet carries the stop or bike station as JSON, which the info
 * window and its click read back.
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

    public void setData(String data) {
        marker.setSnippet(data);
    }

    /** Redraws the open info window from the marker's current data. */
    public void refresh() {
        marker.showInfoWindow();
    }
}
