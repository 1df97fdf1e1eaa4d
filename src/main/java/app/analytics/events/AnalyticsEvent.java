/*
 * Builds analytics events for one base event type. Each constructor stores the caller's type code
 * in id and picks an event name from that code, or from which constructor was called. It stores
 * its parameters through the inherited putParam under integer keys. Callers choose a constructor
 * by the data they hold (screen origin, provider, title or a free-text value) and pass the type
 * code that selects a name within it. getEventName then returns the stored name.
 */
package app.analytics.events;

import analytics.Screen;

public final class AnalyticsEvent extends analytics.AnalyticsEvent {

    /**
     * Type code chosen by the caller. The default constructor fixes it at 7, the serviceMap_open
     * constructor at 25, and the five-argument constructor at 22.
     */
    public final int id;
    /**
     * Set once in each constructor and returned unchanged by getEventName.
     */
    public final String eventName;

    /**
     * Builds the card_save event with type 7 and stores the nfc source under key 10.
     */
    public AnalyticsEvent() {
        super();
        id = 7;
        eventName = "card_save";
        putParam(10, EventSource.nfc);
    }

    /**
     * Every branch, including default, returns eventName, so the result is the name set in the
     * constructor whatever id holds.
     */
    @Override
    public final String getEventName() {
        switch (id) {
            case 0: return eventName;
            case 1: return eventName;
            case 2: return eventName;
            case 3: return eventName;
            case 4: return eventName;
            case 5: return eventName;
            case 6: return eventName;
            case 7: return eventName;
            case 8: return eventName;
            case 9: return eventName;
            case 10: return eventName;
            case 11: return eventName;
            case 12: return eventName;
            case 13: return eventName;
            case 14: return eventName;
            case 15: return eventName;
            case 16: return eventName;
            case 17: return eventName;
            case 18: return eventName;
            case 19: return eventName;
            case 20: return eventName;
            case 21: return eventName;
            case 22: return eventName;
            case 23: return eventName;
            case 24: return eventName;
            case 25: return eventName;
            default: return eventName;
        }
    }

    /**
     * The nested inequality checks map 5 to card_delete, 6 to cardNotification_receive, 8 to
     * card_scanned, 9 to card_update, 13 to no_ads_allowed_event and 17 to privacyPolicy_accept.
     * Any other code, for example 0, falls through to ads_allowed_event. No parameters are added.
     */
    public AnalyticsEvent(int type) {
        id = type;
        String name;
        if (type != 5) {
            if (type != 6) {
                if (type != 8) {
                    if (type != 9) {
                        if (type != 13) {
                            if (type != 17) {
                                name = "ads_allowed_event";
                            } else {
                                name = "privacyPolicy_accept";
                            }
                        } else {
                            name = "no_ads_allowed_event";
                        }
                    } else {
                        name = "card_update";
                    }
                } else {
                    name = "card_scanned";
                }
            } else {
                name = "cardNotification_receive";
            }
        } else {
            name = "card_delete";
        }
        eventName = name;
    }

    /**
     * Type 16 gives route_open and every other type gives dynamic_timetable. In both cases the two
     * strings go under keys 8 and 9 and the provider under key 2.
     */
    public AnalyticsEvent(int type, String first, String second, String provider) {
        id = type;
        if (type != 16) {
            eventName = "dynamic_timetable";
        } else {
            eventName = "route_open";
        }
        putParam(8, first);
        putParam(9, second);
        putParam(2, provider);
    }

    /**
     * Each branch returns after its own parameters, so only one runs. Type 21 gives route_access
     * with value under key 2 and never reads origin. 23 gives scheduled_journey_access (key 2), 26
     * gives timeList_access (key 1) and any other type gives news_open (key 5); these three also
     * store origin.name() under key 3, so they need a non-null origin.
     */
    public AnalyticsEvent(Screen origin, String value, int type) {
        id = type;
        if (type != 21) {
            if (type != 23) {
                if (type != 26) {
                    eventName = "news_open";
                    putParam(3, origin.name());
                    putParam(5, value);
                    return;
                }
                eventName = "timeList_access";
                putParam(3, origin.name());
                putParam(1, value);
                return;
            }
            eventName = "scheduled_journey_access";
            putParam(3, origin.name());
            putParam(2, value);
            return;
        }
        eventName = "route_access";
        putParam(2, value);
    }

    /**
     * Fixed type 25: serviceMap_open with the origin screen name under key 3, provider under 2 and
     * name under 7.
     */
    public AnalyticsEvent(Screen origin, String provider, String name) {
        id = 25;
        eventName = "serviceMap_open";
        putParam(3, origin.name());
        putParam(2, provider);
        putParam(7, name);
    }

    /**
     * Fixed type 22. Stores the origin name, provider, service name, schedule code and the int
     * count under keys 3, 2, 13, 14 and 15.
     */
    public AnalyticsEvent(Screen origin, String provider, String serviceName, String scheduleCode, int count) {
        id = 22;
        eventName = "scheduled__access";
        putParam(3, origin.name());
        putParam(2, provider);
        putParam(13, serviceName);
        putParam(14, scheduleCode);
        putParam(15, count);
    }

    /**
     * 4 selects bikeFavorite_refresh (key 4), 14 contactOption_select (key 6), 18 favorite_remove
     * (key 11), 24 serviceMapList_open (key 2), 10 newsNotification_open (key 5) and 11
     * newsNotification_receive (key 5). Any other code gives favorite_add (key 11). The value
     * string is the only parameter; DialogClickListener, for example, passes type 14 with labels
     * such as email.
     */
    public AnalyticsEvent(String value, int type) {
        id = type;
        if (type != 4) {
            if (type != 14) {
                if (type != 18) {
                    if (type != 24) {
                        if (type != 10) {
                            if (type != 11) {
                                eventName = "favorite_add";
                                putParam(11, value);
                                return;
                            }
                            eventName = "newsNotification_receive";
                            putParam(5, value);
                            return;
                        }
                        eventName = "newsNotification_open";
                        putParam(5, value);
                        return;
                    }
                    eventName = "serviceMapList_open";
                    putParam(2, value);
                    return;
                }
                eventName = "favorite_remove";
                putParam(11, value);
                return;
            }
            eventName = "contactOption_select";
            putParam(6, value);
            return;
        }
        eventName = "bikeFavorite_refresh";
        putParam(4, value);
    }

    /**
     * Type 2 gives stopFavorite_add with value under key 1, and any other type gives
     * serviceMapFavorite_add with value under key 12. The provider goes under key 2 either way.
     */
    public AnalyticsEvent(String value, String provider, int type) {
        id = type;
        if (type != 2) {
            eventName = "serviceMapFavorite_add";
            putParam(12, value);
            putParam(2, provider);
            return;
        }
        eventName = "stopFavorite_add";
        putParam(1, value);
        putParam(2, provider);
    }

    /**
     * Whatever the type, the result is stopFavorite_remove with title under key 12, provider under
     * 2 and the origin screen name under 3. Only id records the type.
     */
    public AnalyticsEvent(String title, String provider, Screen origin, int type) {
        id = type;
        if (type != 20) {
            eventName = "stopFavorite_remove";
            putParam(12, title);
            putParam(2, provider);
            putParam(3, origin.name());
            return;
        }
        eventName = "stopFavorite_remove";
        putParam(12, title);
        putParam(2, provider);
        putParam(3, origin.name());
    }
}
