// Stand-in for the consent SDK's info-update success listener.
package consentsdk;

/** Told when the consent info is up to date. */
public interface InfoUpdateListener {
    void onConsentInfoUpdated();
}
