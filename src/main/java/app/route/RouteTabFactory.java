/*
 * Tab item for a line's route views, built like the main tab item: kind selects the icon, the
 * title and the action code given to the click handler.
 */
package app.route;

import androidx.navigation.NavController;

import app.listeners.ClickHandler;

import com.calrofen.interurbanos.R;

import menu.MenuItem2;

public final class RouteTabFactory implements MenuItem2 {

    // Selects which tab this item stands for: 0 route, 1 service maps, otherwise map.
    public final int kind;
    public final TransitNetwork owner;

    public RouteTabFactory(TransitNetwork transitNetwork, int i) {
        this.kind = i;
        this.owner = transitNetwork;
    }

    /**
     * Only kind 0 has its own icon; kind 1 and any other value share the map icon, although their
     * titles differ.
     */
    @Override
    public final int getIcon() {
        switch (this.kind) {
            case 0:
                return R.drawable.ic_route;
            default:
                return R.drawable.ic_map;
        }
    }

    @Override
    public final int getTitle() {
        switch (this.kind) {
            case 0:
                return R.string.app_bar_title_route;
            case 1:
                return R.string.app_bar_service_maps;
            default:
                return R.string.app_bar_title_map;
        }
    }

    /**
     * Action codes are 13, 14 and 15 for kind 0, kind 1 and anything else, apart from the 10 to 12
     * used by the main tab item.
     */
    @Override
    public final ClickHandler createClickListener(NavController mainNavigator) {
        switch (this.kind) {
            case 0:
                return new ClickHandler(this, 13, mainNavigator);
            case 1:
                return new ClickHandler(this, 14, mainNavigator);
            default:
                return new ClickHandler(this, 15, mainNavigator);
        }
    }
}
