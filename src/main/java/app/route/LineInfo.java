/*
 * Describes a transit line: flags for availability and for stops, fares and map, resource ids for
 * names and icons, helpers that convert line codes, and a factory for its screen renderer.
 */
package app.route;

import app.sessions.TransportScreenHelper;

import java.util.ArrayList;
import java.util.List;

public interface LineInfo {
    boolean isEnabled();

    boolean isVisible();

    int getType();

    boolean hasStops();

    boolean hasFares();

    boolean hasMap();

    String normalizeCode(String str);

    int getName();

    int getTitle();

    boolean isExperimental();

    boolean isCodeShown();

    String getLabel();

    float getMaxZoom();

    String formatId(String str);

    int getProviderTitle();

    ArrayList getServiceIds();

    String getCode();

    List getStops();

    TransportScreenHelper createRenderer();

    int getLineIcon();

    int getMapIcon();
}
