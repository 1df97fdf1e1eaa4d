/*
 * Fixed set of screen identifiers; the constants declare no fields, so each name is its only data.
 */
package analytics;

public enum Screen {
    favorite_list,
    recent_list,
    time_list,
    bike_map,
    stop_search,
    code_query,
    map,
    tract_search,
    notification,
    news_list,
    service_map_list,
    service_map,
    scheduled_journeys,
    routes;

    Screen() {
    }
}
