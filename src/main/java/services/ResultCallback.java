package services;

/**
 * Receives the outcome of a request as a message.
 */
public interface ResultCallback {
    void onResult(String message);
}
