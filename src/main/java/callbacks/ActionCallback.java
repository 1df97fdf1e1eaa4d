package callbacks;

/**
 * An action that runs when its trigger fires.
 */
public interface ActionCallback extends Callback {
    void runAction();
}
