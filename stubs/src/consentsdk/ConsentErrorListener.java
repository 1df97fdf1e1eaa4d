// Stand-in for the consent SDK's form-dismissed listener (null error on success).
package consentsdk;

import billing.ConsentError;

/** Told when a consent form closes. */
public interface ConsentErrorListener {
    void onComplete(ConsentError error);
}
