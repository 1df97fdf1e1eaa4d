/*
 * Callback that receives the info-window holder of a clicked map item.
 */
package app.stop.info;

import map.InfoWindowHolder;

public interface ItemClickListener {
    void onItemClick(InfoWindowHolder holder);
}
