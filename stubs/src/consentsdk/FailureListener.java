// Stand-in for the consent SDK's failure listeners (info update and form load).
package consentsdk;

import billing.ConsentError;

/** Told when a consent step fails. */
public interface FailureListener {
    void onFailure(ConsentError error);
}
