package com.calrofen.interurbanos.presentation.map;

import com.calrofen.interurbanos.data.model.Stop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A stop picked in the map's search results: the search closes, the markers are cleared and the
 * camera goes to the stop at zoom 17, whose info window opens once its marker is placed again.
 */
public final class MapStopSelection implements Function1<Stop, Unit> {
    public final MapFragment fragment;

    public MapStopSelection(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Stop stop) {
        fragment.resetSearch();
        double latitude = Double.parseDouble(stop.getLatitude());
        double longitude = Double.parseDouble(stop.getLongitude());
        fragment.mapState.clear();
        fragment.loadedStopCodes.clear();
        fragment.pendingStopCode = stop.getCode();
        fragment.hasPendingStop = true;
        fragment.moveCamera(latitude, longitude, 17f, false);
        return Unit.INSTANCE;
    }
}
