package actions;

/**
 * A deferred action run on click (the plainest shape of a library piece merged into
 * app.listeners.ClickHandler).
 */
public interface ActionTask {
    void perform();
}
