package androidx.fragment.app;

import android.app.Activity;

import ads.consent.ConsentResultCallback;
import consentsdk.ConsentForm;
import consentsdk.FormLoadListener;

/**
 * Kind 9: shows a loaded consent form in the activity and hands its result to the action callback.
 */
public final class f_2 implements FormLoadListener {
    public final Object target;
    public final int kind;
    public final Object argument;

    public f_2(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void onFormLoaded(ConsentForm form) {
        form.show((Activity) target, new ConsentResultCallback(0, argument));
    }
}
