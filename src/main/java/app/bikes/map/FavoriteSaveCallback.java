/*
 * Builds the map marker for one bike station once its favorite lookup answers. The station and
 * whatever favorite came back are serialized together as the marker's payload.
 * BikeMarkerClickListener later reads that payload back to decide between adding and removing.
 */
package app.bikes.map;

import com.calrofen.interurbanos.data.model.BikeStation;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.presentation.bikes.BikesMapFragment;

import kotlin.jvm.internal.Intrinsics;

import app.stop.info.StopInfo;

public final class FavoriteSaveCallback implements FavoriteCallback {

    public final BikesMapFragment fragment;
    public final BikeStation station;

    public FavoriteSaveCallback(BikesMapFragment fragment, BikeStation station) {
        this.fragment = fragment;
        this.station = station;
    }

    @Override
    public final void onFavorite(Favorite favorite) {
        final BikeStation bikeStation = station;
        Intrinsics.checkNotNullExpressionValue(bikeStation, "station");
        double latitude = bikeStation.getBikeStationInfo().getLatitude();
        double longitude = bikeStation.getBikeStationInfo().getLongitude();
        String name = bikeStation.getName();
        BikesMarkerInfo markerInfo = new BikesMarkerInfo();
        // Stored as received; a null favorite makes a later tap on this marker take the add
        // branch.
        markerInfo.favorite = favorite;
        markerInfo.station = bikeStation;
        String json = fragment.jsonParser.toJson(markerInfo);
        // The icon comes from the fragment's current style, so every station marker of one load
        // shares it.
        int markerIcon = fragment.style.getMapIcon();
        StopInfo marker = new StopInfo(name, json, latitude, longitude, markerIcon);
        // Without map state, the built marker is dropped and nothing else happens.
        if (fragment.mapState != null) {
            fragment.mapState.addMarker(marker);
        }
    }
}
