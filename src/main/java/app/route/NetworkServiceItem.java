/*
 * Menu entry tied to a TransitNetwork; its kind picks the action code handed to ClickHandler, the
 * icon and the title, with one more variant than NetworkMapItem.
 */
package app.route;

import app.listeners.ClickHandler;

import androidx.navigation.NavController;

import com.calrofen.interurbanos.R;

import menu.MenuItem2;

public final class NetworkServiceItem implements MenuItem2 {
    public final int kind;
    public final TransitNetwork network;

    public NetworkServiceItem(TransitNetwork network, int kind) {
        this.kind = kind;
        this.network = network;
    }

    @Override
    public final ClickHandler createClickListener(NavController mainNavigator) {
        // Kinds 0 to 2 map to action codes 6 to 8, and any other kind maps to 9. TransitNetwork
        // creates kinds 0 and 1 in getStops and kinds 2 and 3 in createTabs.
        switch (this.kind) {
            case 0:
                return new ClickHandler(this, 6, mainNavigator);
            case 1:
                return new ClickHandler(this, 7, mainNavigator);
            case 2:
                return new ClickHandler(this, 8, mainNavigator);
            default:
                return new ClickHandler(this, 9, mainNavigator);
        }
    }

    @Override
    public final int getIcon() {
        // Kind 2 alone uses the service line icon, and kinds 0 and 3 share the map icon.
        switch (this.kind) {
            case 1:
                return R.drawable.ic_schedule_black;
            case 2:
                return R.drawable.ic_service_line;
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
            case 2:
                return R.string.code_query_by_service;
            default:
                return R.string.app_bar_title_map;
        }
    }
}
