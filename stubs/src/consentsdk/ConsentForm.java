// Stand-in for the consent SDK's form: nobody can answer it here, so showing it closes it at once with the choices unchanged.
package consentsdk;

import android.app.Activity;

/** A consent form. */
public final class ConsentForm {
    public void show(Activity activity, ConsentErrorListener onDismissed) {
        onDismissed.onComplete(null);
    }
}
