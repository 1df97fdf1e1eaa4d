package payloads;

/**
 * A row of the route directions list: a route's origin, its stops, its destination or a transfer.
 */
public abstract class RouteItem {
}
