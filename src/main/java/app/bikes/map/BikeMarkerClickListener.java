/*
 * Toggles the favorite state of a bike station when its map info window is tapped. The window's
 * JSON payload is parsed into a BikesMarkerInfo. If it already carries a favorite, the favorite is
 * removed through the repository, the payload is rewritten without it, the window is refreshed and
 * a snackbar confirms the removal. Otherwise favorite data is built from the station and handed to
 * the repository, and its result reaches a BikeFavoriteCallback through FavoriteResultCallback.
 */
package app.bikes.map;

import actions.IdAction;

import analytics.Screen;

import android.view.View;

import favorites.FavoritesRepository;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.BikeStation;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;
import com.calrofen.interurbanos.presentation.bikes.BikesMapFragment;

import di.BikesMapDependencies;

import map.InfoWindowHolder;

import app.stop.info.ItemClickListener;

import app.reporting.CrashReporter;

import app.route.LineInfo;

import app.favorites2.Analytics;

import ui.SnackbarUtils;

public final class BikeMarkerClickListener implements ItemClickListener {

    public final BikesMapFragment fragment;

    public BikeMarkerClickListener(BikesMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(InfoWindowHolder holder) {
        BikesMapFragment fragment = this.fragment;
        BikeStation bikeStation;
        BikesMarkerInfo markerInfo;
        // The holder's data is the JSON that FavoriteSaveCallback wrote, so it parses back into a
        // station and an optional favorite; the station is dereferenced below without a null
        // check.
        markerInfo = (BikesMarkerInfo) fragment.jsonParser.fromJson(holder.getData(), BikesMarkerInfo.class);
        Favorite favorite = markerInfo.favorite;
        bikeStation = markerInfo.station;
        if (favorite != null) {
            // Station is already a favorite: remove it and update the marker
            BikesMapDependencies dependencies = fragment.mapController;
            if (dependencies != null) {
                ((FavoritesRepository) dependencies.sharedHolder).removeFavorite(favorite, new IdAction(12));
            }
            // Tracking and logging run even when the dependencies are null and no removal was
            // requested.
            Analytics.trackFavoriteDeleted(markerInfo.favorite, Screen.bike_map);
            CrashReporter.logEvent("BikesMap", "Favorite deleted: " + bikeStation.getId());
            View snackbarAnchor = null;
            // Clearing the favorite and re-serializing keeps the marker's stored payload in step
            // with the removal, so the next tap takes the add branch instead of removing again.
            markerInfo.favorite = null;
            String json = fragment.jsonParser.toJson(markerInfo);
            holder.setData(json);
            holder.refresh();
            // If the binding is gone, the snackbar is still requested, with a null anchor.
            if (fragment.gmsBinding != null) {
                snackbarAnchor = fragment.gmsBinding.gmsBinding.itemDivider;
            }
            String message = fragment.getString(R.string.message_favorite_removed);
            SnackbarUtils.showSnackbar(snackbarAnchor, message);
        } else {
            BikesMapDependencies dependencies = fragment.mapController;
            // With no dependencies the add branch does nothing at all, not even tracking.
            if (dependencies != null) {
                String code = String.valueOf(bikeStation.getId());
                String number = bikeStation.getBikeStationInfo().getNumber();
                String name = bikeStation.getName();
                BikeFavoriteCallback callback = new BikeFavoriteCallback(markerInfo, holder, fragment);
                StopFavoriteData data = new StopFavoriteData(((LineInfo) dependencies.lineInfo).getType(), code, number, name);
                ((FavoritesRepository) dependencies.sharedHolder).loadFavoriteData(data, new FavoriteResultCallback(callback));
            }
        }
    }
}
