/*
 * Fixed description of the light rail line: it reports itself as neither enabled nor visible,
 * offers stops, fares and a map, and converts between bare numbers and codes with a "10_" prefix
 * through formatId and normalizeCode.
 */
package app.route;

import com.calrofen.interurbanos.R;

import app.sessions.TransportScreenHelper;

import timelist.format.BusLabelFormatter;

import java.util.ArrayList;
import java.util.List;

public final class MetroLigeroLine extends TransitNetwork {
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final int getType() {
        return 6;
    }

    @Override
    public final boolean hasStops() {
        return true;
    }

    @Override
    public final boolean hasFares() {
        return true;
    }

    @Override
    public final boolean hasMap() {
        return true;
    }

    /**
     * Removes every "10_" in the string, not only a leading one; for example "10_25" becomes "25".
     */
    @Override
    public final String normalizeCode(String code) {
        return code.replace("10_", "");
    }

    @Override
    public final int getName() {
        return R.string.label_metro_ligero;
    }

    @Override
    public final int getTitle() {
        return R.string.label_metro_ligero;
    }

    @Override
    public final boolean isExperimental() {
        return false;
    }

    @Override
    public final boolean isCodeShown() {
        return false;
    }

    @Override
    public final String getLabel() {
        return "Metro Ligero";
    }

    @Override
    public final float getMaxZoom() {
        return 13.0f;
    }

    /**
     * Parses the id as an integer first, so leading zeros are dropped: "007" becomes "10_7". An id
     * that is not numeric throws NumberFormatException.
     */
    @Override
    public final String formatId(String id) {
        return "10_" + Integer.parseInt(id);
    }

    @Override
    public final int getProviderTitle() {
        return R.string.label_provider_crtm;
    }

    /**
     * Returns a new list on each call, holding the boxed Integers 6 and 5 in that order.
     */
    @Override
    public final ArrayList getServiceIds() {
        ArrayList serviceIds = new ArrayList();
        serviceIds.add(6);
        serviceIds.add(5);
        return serviceIds;
    }

    @Override
    public final String getCode() {
        return "METRO";
    }

    /**
     * Returns null instead of a list, so a caller must check for null before iterating.
     */
    @Override
    public final List getStops() {
        return null;
    }

    @Override
    public final TransportScreenHelper createRenderer() {
        return new BusLabelFormatter();
    }

    @Override
    public final int getLineIcon() {
        return R.drawable.ic_metro_ligero;
    }

    @Override
    public final int getMapIcon() {
        return R.drawable.ic_map_metro_ligero;
    }

    public MetroLigeroLine(int i) {
        super(i);
    }
}
