package listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.card.ui.CardContext;

/**
 * Listener of the push-token task when a card is added before the device is registered: kind 18
 * registers the device with the token, kind 3 reports the failure to the registration handler.
 */
public final class TaskListener implements OnSuccessListener<Object>, OnFailureListener {
    public final int kind;
    public final Object target;

    public TaskListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        CardContext context = (CardContext) target;
        context.manager.registerDevice((String) result, context.callback);
    }

    @Override
    public void onFailure(Exception e) {
        CardContext context = (CardContext) target;
        context.callback.onRegisterError(e);
    }
}
