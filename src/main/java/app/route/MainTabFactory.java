/*
 * Describes one tab item for a transit line: kind chooses the icon, the title and the action code
 * handed to the click handler, so the three switches must stay in step for a tab's icon, title and
 * action to match.
 */
package app.route;

import androidx.navigation.NavController;

import app.listeners.ClickHandler;

import com.calrofen.interurbanos.R;

import menu.MenuItem2;

public final class MainTabFactory implements MenuItem2 {

    // Selects which tab this item stands for: 0 time tables, 1 query by service, otherwise map.
    public final int kind;
    /**
     * The transit line this tab belongs to, kept beside kind as a public field.
     */
    public final TransitNetwork owner;

    public MainTabFactory(TransitNetwork transitNetwork, int i) {
        this.kind = i;
        this.owner = transitNetwork;
    }

    @Override
    public final int getIcon() {
        switch (this.kind) {
            case 0:
                return R.drawable.ic_detail_bar_schedules;
            case 1:
                return R.drawable.ic_service_line;
            default:
                return R.drawable.ic_map;
        }
    }

    @Override
    public final int getTitle() {
        switch (this.kind) {
            case 0:
                return R.string.title_time_tables;
            case 1:
                return R.string.code_query_by_service;
            default:
                return R.string.app_bar_title_map;
        }
    }

    /**
     * Passes this item, an action code and the navigator to a new ClickHandler; kind 0 gives code
     * 10, kind 1 gives 11, and any other kind gives 12, the same case as the map tab.
     */
    @Override
    public final ClickHandler createClickListener(NavController mainNavigator) {
        switch (this.kind) {
            case 0:
                return new ClickHandler(this, 10, mainNavigator);
            case 1:
                return new ClickHandler(this, 11, mainNavigator);
            default:
                return new ClickHandler(this, 12, mainNavigator);
        }
    }
}
