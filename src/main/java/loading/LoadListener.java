package loading;

/**
 * Marks a load callback of a screen's request (routes, scheduled journeys).
 */
public interface LoadListener {
}
