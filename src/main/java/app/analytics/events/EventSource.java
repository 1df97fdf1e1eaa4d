/*
 * Source values for card events; the default AnalyticsEvent constructor stores nfc.
 */
package app.analytics.events;

public enum EventSource {
    nfc,
    crtm
}
