/*
 * Supplies a view for an info-window holder and can be reset.
 */
package app.stop.info;

import android.view.View;

import map.InfoWindowHolder;

public interface StopViewAdapter {
    View getView(InfoWindowHolder holder);

    void reset();
}
