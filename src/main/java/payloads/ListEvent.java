/*
 * Route item with a title, an expanded flag and an untyped list of items.
 */
package payloads;

import java.util.ArrayList;

public final class ListEvent extends RouteItem {
    public String title;
    public boolean expanded;
    public ArrayList items;
}
