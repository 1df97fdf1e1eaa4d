/*
 * Describes one transport network per instance. The int kind fixed at construction selects every
 * answer, and each method is a switch on it with no other state. Kinds 0 to 5 have their own
 * branches; any other value takes the default branches, which share the "CITRAM" code, the "8_"
 * prefix and the provider title with kind 4, while createEntry, createTabs and getStops return
 * null for it. Kind 2 gives 0, null or empty values for most lookups. The menu-listing methods
 * build item and factory objects that are passed this network.
 */
package app.route;

import androidx.datastore.preferences.protobuf.o_2;

import app.sessions.TransportScreenHelper;

import com.calrofen.interurbanos.R;

import java.util.ArrayList;
import java.util.List;

import timelist.format.BusLabelFormatter;
import timelist.format.DirectionLabelFormatter;

public class TransitNetwork implements LineInfo {
    /**
     * There is no range check, so any int is accepted and unknown values fall to the default
     * branches.
     */
    public final int kind;

    public TransitNetwork(int kind) {
        this.kind = kind;
    }

    /**
     * Only kinds 1, 3, 4 and 5 get an entry. Kind 3 swaps in fab_icon_emt for its line icon. Kinds
     * 3 and 4 pass the base colour a second time as a boxed Integer, where kinds 1 and 5 pass
     * null. Callers must handle null for every other kind.
     */
    public final o_2 createEntry() {
        switch (this.kind) {
            case 1:
                return new o_2(getName(), getLineIcon(), getBaseColor(), null);
            case 3:
                return new o_2(getName(), R.drawable.fab_icon_emt , getBaseColor(), Integer.valueOf(getBaseColor()));
            case 4:
                return new o_2(getName(), getLineIcon(), getBaseColor(),Integer.valueOf( getBaseColor()));
            case 5:
                return new o_2(getName(), getLineIcon(), getBaseColor(), null);
            default:
                return null;
        }
    }

    /**
     * Kind 1 gets one NetworkMapItem of kind 2 (action 5, map title), and kind 3 gets
     * NetworkServiceItems of kinds 2 and 3 (actions 8 and 9). Kinds 4 and 5 use factory objects. A
     * new raw list is built on each call, and other kinds get null.
     */
    public final ArrayList createTabs() {
        switch (this.kind) {
            case 1:
                ArrayList list = new ArrayList();
                list.add(new NetworkMapItem(this, 2));
                return list;
            case 3:
                ArrayList list2 = new ArrayList();
                list2.add(new NetworkServiceItem(this, 2));
                list2.add(new NetworkServiceItem(this, 3));
                return list2;
            case 4:
                ArrayList list3 = new ArrayList();
                list3.add(new MainTabFactory(this, 1));
                list3.add(new MainTabFactory(this, 2));
                return list3;
            case 5:
                ArrayList list4 = new ArrayList();
                list4.add(new RouteTabFactory(this, 2));
                return list4;
            default:
                return null;
        }
    }

    /**
     * True only for kinds 1, 3 and 5, while isVisible holds only for kind 5.
     */
    @Override
    public boolean isEnabled() {
        switch (this.kind) {
            case 1:
            case 3:
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isVisible() {
        switch (this.kind) {
            case 5:
                return true;
            default:
                return false;
        }
    }

    /**
     * For kinds 0, 1, 3, 4, 5 and the default, this equals the first id from getServiceIds; for
     * example, kind 4 gives 0 and its ids start with 0. Kind 2 returns -1 and has no ids.
     */
    @Override
    public int getType() {
        switch (this.kind) {
            case 0:
                return 8;
            case 1:
                return 7;
            case 2:
                return -1;
            case 3:
                return 3;
            case 4:
                return 0;
            case 5:
                return 5;
            default:
                return 1;
        }
    }

    /**
     * hasStops and hasFares hold for the same two kinds, 1 and 5.
     */
    @Override
    public boolean hasStops() {
        switch (this.kind) {
            case 1:
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasFares() {
        switch (this.kind) {
            case 1:
            case 5:
                return true;
            default:
                return false;
        }
    }

    /**
     * Every kind except 2 reports a map.
     */
    @Override
    public boolean hasMap() {
        switch (this.kind) {
            case 2:
                return false;
            default:
                return true;
        }
    }

    /**
     * Undoes the prefix added by formatId. String.replace removes every occurrence of the prefix,
     * not only a leading one. Zero padding added by formatId stays: kind 4 turns "6001" into
     * "8_06001", which comes back as "06001". Kind 2 returns null, and kind 0 returns the code
     * unchanged.
     */
    @Override
    public String normalizeCode(String code) {
        switch (this.kind) {
            case 0:
                return code;
            case 1:
                return code.replace("5_", "");
            case 2:
                return null;
            case 3:
                return code.replace("6_", "");
            case 4:
                return code.replace("8_", "");
            case 5:
                return code.replace("4_", "");
            default:
                return code.replace("8_", "");
        }
    }

    /**
     * getName and getTitle differ only for kind 2, which gives name_default_style here and
     * label_default_style there.
     */
    @Override
    public int getName() {
        switch (this.kind) {
            case 0:
                return R.string.label_bicimad;
            case 1:
                return R.string.label_cercanias;
            case 2:
                return R.string.name_default_style;
            case 3:
                return R.string.label_emt;
            case 4:
                return R.string.label_interurbanos;
            case 5:
                return R.string.label_metro;
            default:
                return R.string.label_urbanos;
        }
    }

    @Override
    public int getTitle() {
        switch (this.kind) {
            case 0:
                return R.string.label_bicimad;
            case 1:
                return R.string.label_cercanias;
            case 2:
                return R.string.label_default_style;
            case 3:
                return R.string.label_emt;
            case 4:
                return R.string.label_interurbanos;
            case 5:
                return R.string.label_metro;
            default:
                return R.string.label_urbanos;
        }
    }

    /**
     * Only kinds 0, 2 and 5 are not experimental; unknown kinds count as experimental.
     */
    @Override
    public boolean isExperimental() {
        switch (this.kind) {
            case 0:
            case 2:
            case 5:
                return false;
            default:
                return true;
        }
    }

    /**
     * Hidden for kinds 1, 2 and 5 and shown for all others.
     */
    @Override
    public boolean isCodeShown() {
        switch (this.kind) {
            case 1:
            case 2:
            case 5:
                return false;
            default:
                return true;
        }
    }

    /**
     * Plain strings rather than resource ids; kind 2 returns an empty string.
     */
    @Override
    public String getLabel() {
        switch (this.kind) {
            case 0:
                return "BiciMad";
            case 1:
                return "Cercanías";
            case 2:
                return "";
            case 3:
                return "EMT";
            case 4:
                return "Interurbanos";
            case 5:
                return "Metro";
            default:
                return "Urbano";
        }
    }

    /**
     * Kind 2 returns 0.0, and kind 3 shares 15.0 with unknown kinds.
     */
    @Override
    public float getMaxZoom() {
        switch (this.kind) {
            case 0:
                return 10.0f;
            case 1:
                return 12.0f;
            case 2:
                return 0.0f;
            case 4:
            case 5:
                return 13.0f;
            default:
                return 15.0f;
        }
    }


    /**
     * Kinds 1, 3 and 5 parse the input, so leading zeros vanish ("007" becomes "5_7" for kind 1),
     * and non-numeric input throws NumberFormatException to the caller. Kind 0 returns the input
     * unchanged, and kind 2 returns null.
     */
    @Override
    public String formatId(String input) {
        switch (this.kind) {
            case 0:
                return input;
            case 1:
                return "5_" + Integer.parseInt(input);
            case 2:
                return null;
            case 3:
                return "6_" + Integer.parseInt(input);
            // Numbers of 6000 or more are zero-padded to five digits, so "6123" becomes "8_06123".
            // Smaller numbers keep the input text ("0123" stays "8_0123"), and unparsable input is
            // printed and then prefixed as it is.
            case 4:
                try {
                    int stopNumber = Integer.parseInt(input);
                    if (stopNumber >= 6000) {
                        return "8_" + String.format("%05d", stopNumber);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                return "8_".concat(input);
            case 5:
                return "4_" + Integer.parseInt(input);
            // Same rules as kind 4, so unknown kinds share its "8_" format.
            default:
                try {
                    int stopNumber = Integer.parseInt(input);
                    if (stopNumber >= 6000) {
                        return "8_" + String.format("%05d", stopNumber);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                return "8_".concat(input);
        }
    }

    /**
     * Kind 0 reuses label_emt, and kind 2 returns 0 rather than a resource id. Kind 4 and unknown
     * kinds share label_provider_crtm.
     */
    @Override
    public int getProviderTitle() {
        switch (this.kind) {
            case 0:
                return R.string.label_emt;
            case 1:
                return R.string.label_provider_cercanias;
            case 2:
                return 0;
            case 3:
                return R.string.label_provider_emt;
            default:
                return R.string.label_provider_crtm;
        }
    }

    /**
     * Builds a new list on each call. Kind 4 and the default hold the same ids in opposite order,
     * [0, 1] versus [1, 0], and kind 2 gives an empty list.
     */
    @Override
    public ArrayList getServiceIds() {
        switch (this.kind) {
            case 0:
                ArrayList list = new ArrayList();
                list.add(Integer.valueOf(8));
                return list;
            case 1:
                ArrayList list2 = new ArrayList();
                list2.add(Integer.valueOf(7));
                return list2;
            case 2:
                return new ArrayList();
            case 3:
                ArrayList list3 = new ArrayList();
                list3.add(Integer.valueOf(3));
                return list3;
            case 4:
                ArrayList list4 = new ArrayList();
                list4.add(0);
                list4.add(1);
                return list4;
            case 5:
                ArrayList list5 = new ArrayList();
                list5.add(Integer.valueOf(5));
                list5.add(Integer.valueOf(6));
                return list5;
            default:
                ArrayList list6 = new ArrayList();
                list6.add(1);
                list6.add(0);
                return list6;
        }
    }

    /**
     * Kind 4 has no branch of its own, so like unknown kinds it returns "CITRAM"; kind 2 returns
     * an empty string.
     */
    @Override
    public String getCode() {
        switch (this.kind) {
            case 0:
                return "BICIMAD";
            case 1:
                return "ADIF";
            case 2:
                return "";
            case 3:
                return "EMT";
            case 5:
                return "METRO";
            default:
                return "CITRAM";
        }
    }


    /**
     * Returns menu entries, not stop data, and null for any kind other than 1, 3, 4 and 5. For
     * kinds 1 and 3 the kind-1 timetable entry is added before the kind-0 service maps entry, so
     * it comes first.
     */
    @Override
    public List getStops() {
        switch (this.kind) {
            case 1:
                NetworkMapItem item = new NetworkMapItem(this, 0);
                NetworkMapItem item2 = new NetworkMapItem(this, 1);
                ArrayList<NetworkMapItem> list = new ArrayList<>();
                list.add(item2);
                list.add(item);
                return list;
            case 3:
                NetworkServiceItem item3 = new NetworkServiceItem(this, 0);
                NetworkServiceItem item4 = new NetworkServiceItem(this, 1);
                ArrayList<NetworkServiceItem> list2 = new ArrayList<>();
                list2.add(item4);
                list2.add(item3);
                return list2;
            case 4:
                MainTabFactory tabFactory = new MainTabFactory(this, 0);
                ArrayList<MainTabFactory> list3 = new ArrayList<>();
                list3.add(tabFactory);
                return list3;
            case 5:
                RouteTabFactory factory = new RouteTabFactory(this, 0);
                RouteTabFactory factory2 = new RouteTabFactory(this, 1);
                ArrayList<RouteTabFactory> metroList = new ArrayList<>();
                metroList.add(factory);
                metroList.add(factory2);
                return metroList;
            default:
                return null;
        }
    }

    /**
     * Creates a fresh instance per call: kind 5 gets DirectionLabelFormatter, kind 2 a
     * TransportScreenHelper built with 28, and every other kind a BusLabelFormatter.
     */
    @Override
    public TransportScreenHelper createRenderer() {
        switch (this.kind) {
            case 0:
                return new BusLabelFormatter();
            case 1:
                return new BusLabelFormatter();
            case 2:
                return new TransportScreenHelper(28);
            case 3:
                return new BusLabelFormatter();
            case 4:
                return new BusLabelFormatter();
            case 5:
                return new DirectionLabelFormatter();
            default:
                return new BusLabelFormatter();
        }
    }

    /**
     * Kind 2 uses the launcher mipmap rather than a drawable.
     */
    @Override
    public int getLineIcon() {
        switch (this.kind) {
            case 0:
                return R.drawable.ic_bicimad;
            case 1:
                return R.drawable.ic_cercanias;
            case 2:
                return R.mipmap.ic_launcher;
            case 3:
                return R.drawable.ic_bus_emt;
            case 4:
                return R.drawable.ic_bus_interurbano;
            case 5:
                return R.drawable.ic_metro;
            default:
                return R.drawable.ic_bus_urbano;
        }
    }


    @Override
    public int getMapIcon() {
        switch (this.kind) {
            case 0:
                return R.drawable.ic_map_bicimad;
            case 1:
                return R.drawable.ic_map_cercanias;
            case 2:
                return R.drawable.ic_announcement;
            case 3:
                return R.drawable.ic_map_bus_blue;
            case 4:
                return R.drawable.ic_map_bus_green;
            case 5:
                return R.drawable.ic_map_metro;
            default:
                return R.drawable.ic_map_bus_red;
        }
    }

    /**
     * Kind 2 has no palette of its own and returns colorPrimary here and in the strong, faint and
     * base colour methods. Every other kind has its own A10, A15, A6 and base colour.
     */
    public final int getTintColor() {
        switch (this.kind) {
            case 0:
                return R.color.bicimad_A10;
            case 1:

                return R.color.cercanias_A10;
            case 2:
                return R.color.colorPrimary;
            case 3:
                return R.color.emt_A10;
            case 4:
                return R.color.interurbano_A10;
            case 5:
                return R.color.metro_A10;
            default:
                return R.color.urbano_A10;
        }
    }

    public final int getStrongTintColor() {
        switch (this.kind) {
            case 0:
                return R.color.bicimad_A15;
            case 1:
                return R.color.cercanias_A15;
            case 2:
                return R.color.colorPrimary;
            case 3:
                return R.color.emt_A15;
            case 4:
                return R.color.interurbano_A15;
            case 5:
                return R.color.metro_A15;
            default:
                return R.color.urbano_A15;
        }
    }

    public final int getFaintTintColor() {
        switch (this.kind) {
            case 0:
                return R.color.bicimad_A6;
            case 1:
                return R.color.cercanias_A6;
            case 2:
                return R.color.colorPrimary;
            case 3:
                return R.color.emt_A6;
            case 4:
                return R.color.interurbano_A6;
            case 5:
                return R.color.metro_A6;
            default:
                return R.color.urbano_A6;
        }
    }


    /**
     * createEntry passes this colour to o_2 for each kind it supports.
     */
    public final int getBaseColor() {
        switch (this.kind) {
            case 0:
                return R.color.bicimad;
            case 1:
                return R.color.cercanias;
            case 2:
                return R.color.colorPrimary;
            case 3:
                return R.color.emt;
            case 4:
                return R.color.interurbano;
            case 5:
                return R.color.metro;
            default:
                return R.color.urbano;
        }
    }


    /**
     * Returns a colour resource id, or 0 for kinds 0 and 2. Kinds 3 and 4 colour codes starting
     * with "N" black and the rest with getTintColor, and unknown kinds always use getTintColor.
     */
    public final int getLineColor(String lineCode) {
        int colorResource = R.color.line_black;
        switch (this.kind) {
            case 0:
                return 0;
            case 1:
                int colorResource2 = R.color.line_cercanias_1;
                // Codes starting with C1 but not C10 skip the checks and get colour 1. The rest
                // are tested from C2 to C10, and anything unmatched, such as "T1", also falls back
                // to colour 1. "C10" reaches its own check because it starts with none of C2 to
                // C9.
                if (!lineCode.startsWith("C1") || lineCode.startsWith("C10")) {
                    if (lineCode.startsWith("C2")) {
                        return R.color.line_cercanias_2;
                    }
                    if (lineCode.startsWith("C3")) {
                        return R.color.line_cercanias_3;
                    }
                    if (lineCode.startsWith("C4")) {
                        return R.color.line_cercanias_4;
                    }
                    if (lineCode.startsWith("C5")) {
                        return R.color.line_cercanias_5;
                    }
                    if (lineCode.startsWith("C6")) {
                        return R.color.line_cercanias_6;
                    }
                    if (lineCode.startsWith("C7")) {
                        return R.color.line_cercanias_7;
                    }
                    if (lineCode.startsWith("C8")) {
                        return R.color.line_cercanias_8;
                    }
                    if (lineCode.startsWith("C9")) {
                        return R.color.line_cercanias_9;
                    }
                    if (lineCode.startsWith("C10")) {
                        return R.color.line_cercanias_10;
                    }
                }
                return colorResource2;
            case 2:
                return 0;
            case 3:
                if (lineCode.startsWith("N")) {
                    return R.color.line_black;
                }
                return getTintColor();
            case 4:
                if (lineCode.startsWith("N")) {
                    return R.color.line_black;
                }
                return getTintColor();
            case 5:
                // Map the metro line code to an index by its hash, confirmed with equals
                switch (lineCode.hashCode()) {
                    case 50:
                        if (lineCode.equals("2")) {
                            colorResource = 0;
                            break;
                        }
                        break;
                    case 51:
                        if (lineCode.equals("3")) {
                            colorResource = 1;
                            break;
                        }
                        break;
                    case 52:
                        if (lineCode.equals("4")) {
                            colorResource = 2;
                            break;
                        }
                        break;
                    case 53:
                        if (lineCode.equals("5")) {
                            colorResource = 3;
                            break;
                        }
                        break;
                    case 54:
                        if (lineCode.equals("6")) {
                            colorResource = 4;
                            break;
                        }
                        break;
                    case 55:
                        if (lineCode.equals("7")) {
                            colorResource = 5;
                            break;
                        }
                        break;
                    case 56:
                        if (lineCode.equals("8")) {
                            colorResource = 6;
                            break;
                        }
                        break;
                    case 57:
                        if (lineCode.equals("9")) {
                            colorResource = 7;
                            break;
                        }
                        break;
                    case 82:
                        if (lineCode.equals("R")) {
                            colorResource = 8;
                            break;
                        }
                        break;
                    case 1567:
                        if (lineCode.equals("10")) {
                            colorResource = 9;
                            break;
                        }
                        break;
                    case 1568:
                        if (lineCode.equals("11")) {
                            colorResource = 10;
                            break;
                        }
                        break;
                    case 1569:
                        if (lineCode.equals("12")) {
                            colorResource = 11;
                            break;
                        }
                        break;
                    case 76402:
                        if (lineCode.equals("ML1")) {
                            colorResource = 12;
                            break;
                        }
                        break;
                    case 76403:
                        if (lineCode.equals("ML2")) {
                            colorResource = 13;
                            break;
                        }
                        break;
                    case 76404:
                        if (lineCode.equals("ML3")) {
                            colorResource = 14;
                            break;
                        }
                        break;
                    case 76405:
                        if (lineCode.equals("ML4")) {
                            colorResource = 15;
                            break;
                        }
                        break;
                    default:
                        colorResource = -1;
                        break;
                }
                // colorResource starts as line_black. A code with any other hash is set to -1, and
                // one whose hash matches but fails equals keeps line_black; both land in the
                // default, line_metro_1, as does "1". For example, "10" hashes to 49*31+48 = 1567,
                // equals confirms it, and index 9 gives line_metro_10.
                switch (colorResource) {
                    case 0:
                        return R.color.line_metro_2;
                    case 1:
                        return R.color.line_metro_3;
                    case 2:
                        return R.color.line_metro_4;
                    case 3:
                        return R.color.line_metro_5;
                    case 4:
                        return R.color.line_metro_6;
                    case 5:
                        return R.color.line_metro_7;
                    case 6:
                        return R.color.line_metro_8;
                    case 7:
                        return R.color.line_metro_9;
                    case 8:
                        return R.color.line_metro_R;
                    case 9:
                        return R.color.line_metro_10;
                    case 10:
                        return R.color.line_metro_11;
                    case 11:
                        return R.color.line_metro_12;
                    case 12:
                        return R.color.line_ml_1;
                    case 13:
                        return R.color.line_ml_2;
                    case 14:
                        return R.color.line_ml_3;
                    case 15:
                        return R.color.line_ml_4;
                    default:
                        return R.color.line_metro_1;
                }
            default:
                return getTintColor();
        }
    }


    /**
     * Only line "R" of kind 5 gets a label colour of its own. The inner switch has no break, so
     * any other kind 5 code falls through to the outer default and gets transparent. Kind 2
     * returns 0.
     */
    public final int getLineLabelColor(String lineCode) {
        switch (this.kind) {
            case 2:
                return 0;
            case 5:
                switch (lineCode.hashCode()) {
                    case 82:
                        if (lineCode.equals("R")) {
                            return R.color.line_metro_R_text;
                        }
                }
            default:
                return R.color.transparent;
        }
    }

    /**
     * Kinds 0 and 2 return 0, and kind 1 always gets white. Kinds 3 and 4 use white for codes
     * starting with "N" and their own service text colour otherwise. Kind 5 has dedicated text
     * colours for lines "3" and "R" and white for the rest, and unknown kinds get
     * urbano_service_text_color.
     */
    public final int getServiceTextColor(String lineCode) {
        switch (this.kind) {
            case 0:
                return 0;
            case 1:
                return R.color.white;
            case 2:
                return 0;
            case 3:
                if (lineCode.startsWith("N")) {
                    return R.color.white;
                }
                return R.color.emt_service_text_color;
            case 4:
                if (lineCode.startsWith("N")) {
                    return R.color.white;
                }
                return R.color.interurbano_service_text_color;
            case 5:
                switch (lineCode.hashCode()) {
                    case 51:
                        if (lineCode.equals("3")) {
                            return R.color.line_metro_3_text;
                        }
                        return R.color.white;
                    case 82:
                        if (lineCode.equals("R")) {
                            return R.color.line_metro_R_text;
                        }
                        return R.color.white;
                    default:
                        return R.color.white;


                }
            default:
                return R.color.urbano_service_text_color;
        }

    }
}
