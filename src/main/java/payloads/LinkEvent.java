/*
 * Route item holding a title, a label and a url as public strings.
 */
package payloads;

public final class LinkEvent extends RouteItem {
    public String title;
    public String label;
    public String url;
}
