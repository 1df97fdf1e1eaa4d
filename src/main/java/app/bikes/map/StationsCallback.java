/*
 * Handles the network result of a bike station request. On a successful response, each station
 * triggers a favorite lookup whose FavoriteSaveCallback adds that station's marker, so markers
 * appear one per station as the lookups answer. On an unsuccessful response or a failure, loading
 * is hidden and an error snackbar with a retry button is shown. Every path first checks that the
 * fragment is added, not detached and has h0 set, so results that arrive after it leaves the
 * screen are ignored.
 */
package app.bikes.map;

import android.view.View;

import favorites.FavoritesRepository;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.BikeStation;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;
import com.calrofen.interurbanos.presentation.bikes.BikesMapFragment;

import di.BikesMapDependencies;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.route.LineInfo;

import ui.SnackbarUtils;

public final class StationsCallback implements Callback<ArrayList<BikeStation>> {

    /**
     * Used only to reach its fragment; a null owner makes both callbacks do nothing.
     */
    public final BikeMarkerClickListener owner;

    public StationsCallback(BikeMarkerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "");
        BikeMarkerClickListener owner = this.owner;
        if (owner != null) {
            BikesMapFragment fragment = owner.fragment;
            if (fragment.h0 != null && fragment.isAdded() && !fragment.isDetached()) {
                fragment.hideLoading();
                View snackbarBinding;
                if (fragment.gmsBinding != null) {
                    snackbarBinding = fragment.gmsBinding.gmsBinding.itemDivider;
                    Intrinsics.checkNotNullExpressionValue(snackbarBinding, "gmsBinding.snackbarAnchor");
                } else {
                    snackbarBinding = null;
                }
                // The message template is filled with the name resource of the fragment's current
                // style.
                String errorMessage = fragment.getResources().getString(R.string.error_message_loading,
                    fragment.getContext().getString(fragment.style.getName()));
                Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.error…!!.getString(style.name))");
                // The snackbar is kept in mapSession, and its retry button reloads the stations.
                fragment.mapSession = SnackbarUtils.showSnackbarWithAction(snackbarBinding, errorMessage,
                    fragment.getString(R.string.button_retry),
                    new BikesRetryListener(fragment, 1));
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BikeMarkerClickListener owner = this.owner;
        if (owner != null) {
            // Only status codes 200 to 299 count as successful; any other code takes the else
            // branch.
            if (response.isSuccessful()) {
                ArrayList stations = (ArrayList) response.body();
                BikesMapFragment fragment = owner.fragment;
                if (fragment.h0 != null && fragment.isAdded() && !fragment.isDetached()) {
                    // A null body skips creating markers but still hides the loading indicator.
                    if (stations != null) {
                        for (Iterator stationsIterator = stations.iterator(); stationsIterator.hasNext(); ) {
                            final BikeStation bikeStation = (BikeStation) stationsIterator.next();
                            BikesMapDependencies bikesMapDependencies = fragment.mapController;
                            if (bikesMapDependencies != null) {
                                FavoriteSaveCallback callback = new FavoriteSaveCallback(fragment, bikeStation);
                                String externalCode = String.valueOf(bikeStation.getId());
                                Intrinsics.checkNotNullParameter(externalCode, "stationId");
                                // The lookup passes only the type and the station id; number and
                                // name stay null, unlike the add path in BikeMarkerClickListener,
                                // which fills them.
                                StopFavoriteData stopFavoriteData = new StopFavoriteData(((LineInfo) bikesMapDependencies.lineInfo).getType(), externalCode, null, null);
                                ((FavoritesRepository) bikesMapDependencies.sharedHolder).findFavorite(stopFavoriteData, new FavoriteResultCallback(callback));
                            }
                        }
                    }
                    // Runs right after the lookups are requested, whether or not their callbacks
                    // have added markers yet.
                    fragment.hideLoading();
                }
            } else {
                BikesMapFragment fragment = owner.fragment;
                if (fragment.h0 != null && fragment.isAdded() && !fragment.isDetached()) {
                    fragment.hideLoading();
                    View snackbarBinding;
                    if (fragment.gmsBinding != null) {
                        snackbarBinding = fragment.gmsBinding.gmsBinding.itemDivider;
                        Intrinsics.checkNotNullExpressionValue(snackbarBinding, "gmsBinding.snackbarAnchor");
                    } else {
                        snackbarBinding = null;
                    }
                    String errorMessage = fragment.getResources().getString(R.string.error_message_loading,
                        fragment.getContext().getString(fragment.style.getName()));
                    Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.error…!!.getString(style.name))");
                    fragment.mapSession = SnackbarUtils.showSnackbarWithAction(snackbarBinding, errorMessage,
                        fragment.getString(R.string.button_retry),
                        new BikesRetryListener(fragment, 0));
                }
            }
        }
    }
}
