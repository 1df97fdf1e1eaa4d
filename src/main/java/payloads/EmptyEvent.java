/*
 * Route item that adds no fields to those RouteItem declares.
 */
package payloads;

public final class EmptyEvent extends RouteItem {
}
