/*
 * Mutable payload stored as JSON on a map marker, holding a station and its favorite, if any.
 */
package app.bikes.map;

import com.calrofen.interurbanos.data.model.BikeStation;
import com.calrofen.interurbanos.data.model.favorites.Favorite;

public final class BikesMarkerInfo {

    public Favorite favorite;
    public BikeStation station;

    public BikesMarkerInfo() {
    }

}
