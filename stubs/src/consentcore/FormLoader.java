// Stand-in for the consent SDK's form loader: hands over a form at once.
package consentcore;

import consentsdk.ConsentForm;
import consentsdk.FailureListener;
import consentsdk.FormLoadListener;

/** Loads consent forms. */
public final class FormLoader {
    public void load(FormLoadListener onLoaded, FailureListener onFailure) {
        onLoaded.onFormLoaded(new ConsentForm());
    }
}
