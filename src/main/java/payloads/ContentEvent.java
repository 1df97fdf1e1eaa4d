/*
 * Route item carrying a title and body text as public fields.
 */
package payloads;

public final class ContentEvent extends RouteItem {
    public String title;
    public String body;
}
