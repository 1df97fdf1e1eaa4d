/*
 * Turns the completion of a consent operation into an app action, with kind deciding how target is
 * read. For kind 0, target is a ResultCallback that is also an ActionCallback: an error passes its
 * message to onResult, and success runs the action picked by the ActionCallback's own kind. Any
 * other kind treats target as a ConsentCallback and reports either onConsentError with code and
 * message, or onConsentReady.
 */
package ads.consent;

import android.content.Context;
import android.widget.Toast;

import billing.ConsentError;

import callbacks.ConsentCallback;
import services.ResultCallback;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.privacy.PrivacyFragment;

import consentsdk.ConsentErrorListener;

import nullsafety.NullSafety;

import app.ui2.ActionCallback;
import app.ui2.PaywallClickHandler;

public final class ConsentResultCallback implements ConsentErrorListener {
    public final int kind;
    public final Object target;

    public ConsentResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(ConsentError error) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0: {
                ResultCallback resultCallback = (ResultCallback) obj;
                NullSafety.checkParameter(resultCallback, "$callback");
                // A null error is the success case in both branches.
                if (error != null) {
                    String message = error.message;
                    NullSafety.checkValue(message, "error.message");
                    ((ActionCallback) resultCallback).onResult(message);
                } else {
                    ActionCallback actionCallback = (ActionCallback) resultCallback;
                    int action = actionCallback.kind;
                    Object actionTarget = actionCallback.target;
                    // Action 0 closes the loading dialog and reloads the ads; every other
                    // action shows a saved-settings toast.
                    switch (action) {
                        case 0: {
                            PaywallClickHandler handler = (PaywallClickHandler) actionTarget;
                            handler.getHost().dismissLoadingDialog();
                            handler.getHost().loadAds();
                            break;
                        }
                        default:
                            // The toast's context is target itself when target is a Context;
                            // otherwise it comes from the PrivacyFragment through Y().
                            Toast.makeText(actionTarget instanceof Context ? (Context) actionTarget : ((PrivacyFragment) actionTarget).Y(), R.string.settings_message_saved, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
                return;
            }
            default: {
                ConsentCallback callback = (ConsentCallback) obj;
                NullSafety.checkParameter(callback, "$callback");
                if (error != null) {
                    int code = error.code;
                    String message = error.message;
                    NullSafety.checkValue(message, "error.message");
                    callback.onConsentError(code, message);
                } else {
                    callback.onConsentReady();
                }
                return;
            }
        }
    }
}
