/*
 * Menu entry tied to a TransitNetwork; its kind picks the action code handed to ClickHandler, the
 * icon and the title.
 */
package app.route;

import app.listeners.ClickHandler;

import androidx.navigation.NavController;

import com.calrofen.interurbanos.R;

import menu.MenuItem2;

public final class NetworkMapItem implements MenuItem2 {
    public final int kind;
    public final TransitNetwork network;

    public NetworkMapItem(TransitNetwork network, int kind) {
        this.kind = kind;
        this.network = network;
    }

    @Override
    public final ClickHandler createClickListener(NavController mainNavigator) {
        // TransitNetwork creates kinds 0 and 1 in getStops and kind 2 in createTabs. Kind 0 gives
        // action 3, kind 1 gives 4, and any other kind gives 5.
        switch (this.kind) {
            case 0:
                return new ClickHandler(this, 3, mainNavigator);
            case 1:
                return new ClickHandler(this, 4, mainNavigator);
            default:
                return new ClickHandler(this, 5, mainNavigator);
        }
    }

    @Override
    public final int getIcon() {
        // Only kind 1, the timetable entry, uses the schedule icon.
        switch (this.kind) {
            case 1:
                return R.drawable.ic_schedule_black;
            default:
                return R.drawable.ic_map;
        }
    }

    @Override
    public final int getTitle() {
        switch (this.kind) {
            case 0:
                return R.string.app_bar_service_maps;
            case 1:
                return R.string.title_time_tables;
            default:
                return R.string.app_bar_title_map;
        }
    }
}
