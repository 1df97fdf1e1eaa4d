package com.google.android.gms.internal.ads;

/**
 * A string builder the compiler outlined, and the names of the analytics parameter slots.
 */
public final class vg1 {
    private static final String[] PARAM_NAMES = {"stop_code", "provider", "origin", "bike_station", "news",
            "contact_option", "service_map", "route_origin", "route_destination", "source", "favorite", "title",
            "service_name", "schedule_code", "count"};

    private vg1() {
    }

    public static StringBuilder r(Object value) {
        return new StringBuilder(String.valueOf(value));
    }

    /** The analytics parameter name of a slot, 1 to 15. */
    public static String E(int slot) {
        return PARAM_NAMES[slot - 1];
    }
}
