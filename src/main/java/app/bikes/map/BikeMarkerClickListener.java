package app.bikes.map;

import actions.IdAction;

import analytics.Screen;

import android.view.View;

import app.bridge.SharedHolder;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.BikeStation;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;
import com.calrofen.interurbanos.presentation.bikes.BikesMapFragment;

import di.BikesMapDependencies;

import infowindow.InfoWindowHolder;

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
        markerInfo = (BikesMarkerInfo) fragment.jsonParser.fromJson(BikesMarkerInfo.class, holder.getData());
        Favorite favorite = markerInfo.favorite;
        bikeStation = markerInfo.station;
        if (favorite != null) {
            // Station is already a favorite: remove it and update the marker
            BikesMapDependencies dependencies = fragment.mapController;
            if (dependencies != null) {
                ((SharedHolder) dependencies.sharedHolder).removeFavorite(favorite, new IdAction(12));
            }
            Analytics.logFavoriteRemoved(markerInfo.favorite, Screen.bike_map);
            CrashReporter.log("BikesMap", "Favorite deleted: " + bikeStation.getId());
            View snackbarAnchor = null;
            markerInfo.favorite = null;
            String json = fragment.jsonParser.toJson(markerInfo);
            holder.setData(json);
            holder.refresh();
            if (fragment.gmsBinding != null) {
                snackbarAnchor = fragment.gmsBinding.gmsBinding.snackbarAnchor;
            }
            String message = fragment.getString(R.string.message_favorite_removed);
            SnackbarUtils.showSnackbar(snackbarAnchor, message);
        } else {
            BikesMapDependencies dependencies = fragment.mapController;
            if (dependencies != null) {
                String code = String.valueOf(bikeStation.getId());
                String number = bikeStation.getBikeStationInfo().getNumber();
                String name = bikeStation.getName();
                FavoriteAddedCallback callback = new FavoriteAddedCallback(markerInfo, holder, fragment);
                StopFavoriteData data = new StopFavoriteData(((LineInfo) dependencies.lineInfo).getType(), code, number, name);
                ((SharedHolder) dependencies.sharedHolder).addFavorite(data, new FavoriteResultCallback(callback));
            }
        }
    }
}
