package callbacks;

/**
 * Told when a consent request has finished, or why it failed.
 */
public interface ConsentCallback {
    void onConsentReady();

    void onConsentError(int code, String message);
}
