package app.functions;

/**
 * An action run when a favourites task has finished.
 */
public interface VoidAction {
    void invoke();
}
