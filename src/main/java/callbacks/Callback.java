package callbacks;

/**
 * An action handed to an ad callback, run once the ad is done with.
 */
public interface Callback {
}
