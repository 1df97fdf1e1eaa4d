package tasks;

import android.location.Location;

import app.functions.LocationHelper;
import app.map.GoogleMapController;

import fragment.listeners.BaseGmsMapFragment;
import fragment.listeners.FragmentHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What a location fix does on the map screen (mode 28): keeps it, shows the user's position on
 * the map, moves there when it was just asked for, and updates the location button.
 */
public final class LastLocationHandler implements Function1<Object, Unit> {
    public final LocationHelper helper;
    public final int mode;
    public final FragmentHolder holder;

    public LastLocationHandler(LocationHelper helper, int mode, FragmentHolder holder) {
        this.helper = helper;
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public Unit invoke(Object result) {
        Location location = (Location) result;
        if (location != null) {
            helper.lastLocation = location;
            BaseGmsMapFragment fragment = holder.owner;
            GoogleMapController controller = fragment.mapState;
            if (controller != null && controller.googleMap != null) {
                controller.googleMap.setMyLocationEnabled(true);
            }
            fragment.moveToRecentLocation();
            fragment.updateLocationButton();
        }
        return Unit.INSTANCE;
    }
}
