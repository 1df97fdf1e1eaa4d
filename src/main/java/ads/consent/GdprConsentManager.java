/*
 * Wraps the consent library's state for one Context and offers three operations: loading the
 * consent form through FormLoader, requesting a fresh consent status with an optional popup, and
 * reading a stored TCF preference to decide whether consent is still required. The ConsentState
 * and one ConsentRequestParams are obtained once in the constructor and reused by every
 * requestConsentForm call.
 */
package ads.consent;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.reporting.CrashReporter;

import callbacks.ConsentCallback;

import consentcore.ConsentComponents;
import consentcore.ConsentState;
import consentcore.FormLoader;
import consentcore.LazyInstance;

import consentflow.ConsentUpdateListener;

import consentsdk.ConsentRequestParams;

import java.util.concurrent.Executor;

import nullsafety.NullSafety;

import relays.CallbackRelay;

import runnables.DispatchTask;

import app.ui2.ActionCallback;

import tasks.TaskDispatcher;

public final class GdprConsentManager {
    public final Context context;
    public final ConsentState consentInformation;
    public final ConsentRequestParams requestParams;

    public GdprConsentManager(Context context) {
        NullSafety.checkParameter(context, "context");
        this.context = context;
        // The ConsentState comes from the lazily created instance held by ConsentComponents for
        // this context.
        ConsentState state = (ConsentState) ((LazyInstance) ConsentComponents.from(context).consentInfo).get();
        NullSafety.checkValue(state, "getConsentInformation(context)");
        this.consentInformation = state;
        // A default request: not enabled, with no settings and no origin.
        ConsentRequestParams params = new ConsentRequestParams();
        params.enabled = false;
        params.settings = null;
        params.origin = null;
        this.requestParams = params;
    }

    public final void requestConsentUpdate(FragmentActivity activity, ActionCallback actionCallback) {
        NullSafety.checkParameter(activity, "activity");
        // Both the success relay and the failure relay carry the same actionCallback.
        androidx.fragment.app.f_2 onLoaded = new androidx.fragment.app.f_2(activity, 9, actionCallback);
        CallbackRelay onFailure = new CallbackRelay(20, actionCallback);
        FormLoader formLoader = (FormLoader) ((LazyInstance) ConsentComponents.from(activity).formLoader).get();
        formLoader.load(onLoaded, onFailure);
    }

    public final void requestConsentForm(Activity activity, boolean showPopup, ConsentCallback consentCallback) {
        NullSafety.checkParameter(activity, "activity");
        CrashReporter.logEvent("GMSGDPRManager", "Fetching Consent show popup :" + showPopup);
        ConsentUpdateListener listener = new ConsentUpdateListener(this, showPopup, activity, consentCallback);
        CallbackRelay listnerOnFailure = new CallbackRelay(19, consentCallback);
        ConsentState state = this.consentInformation;
        // updateRequested is set under the state's lock before the task is queued, so any reader
        // holding that lock sees it before the request runs.
        synchronized (state.lock) {
            state.updateRequested = true;
        }
        TaskDispatcher dispatcher = state.dispatcher;
        dispatcher.getClass();
        // The request runs on the dispatcher's executor. Results reach ConsentUpdateListener and
        // failures reach consentCallback through the CallbackRelay.
        DispatchTask task = new DispatchTask(dispatcher, activity, this.requestParams, listener, listnerOnFailure, 3);
        ((Executor) dispatcher.executor).execute(task);
    }

    /**
     * Reads the TCF key IABTCF_PurposeLegitimateInterests from the preference file named after the
     * package plus "_preferences". A missing or empty value means consent is required, and so does
     * any stored value other than the fixed string compared below.
     */
    public final boolean isConsentRequired() {
        StringBuilder sb = new StringBuilder();
        Context context = this.context;
        sb.append(context.getPackageName());
        sb.append("_preferences");
        String str = context.getSharedPreferences(sb.toString(), 0).getString("IABTCF_PurposeLegitimateInterests", "");
        if (str != null && str.length() != 0) {
            return !NullSafety.areEqual(str, "01000011111");
        }
        return true;
    }
}
