/*
 * Adapts one consent failure listener to two callback types, choosing the cast in onFailure by the
 * kind given at construction.
 */
package relays;

import app.ui2.ActionCallback;
import billing.ConsentError;
import callbacks.ConsentCallback;
import consentsdk.FailureListener;

/**
 * Hands a consent failure to the waiting callback: kind 19 a ConsentCallback, kind 20 an
 * ActionCallback.
 */
public final class CallbackRelay implements FailureListener {
    public final int kind;
    public final Object callback;

    public CallbackRelay(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onFailure(ConsentError error) {
        // Any kind other than 19 takes the ActionCallback branch, which receives only the message,
        // not the error code.
        if (kind == 19) {
            ((ConsentCallback) callback).onConsentError(error.code, error.message);
        } else {
            ((ActionCallback) callback).onResult(error.message);
        }
    }
}
