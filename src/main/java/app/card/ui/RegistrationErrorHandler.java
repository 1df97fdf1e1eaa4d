/*
 * Handles a failed user registration while a card is being added: it logs the event, hides the
 * loader, shows a generic alert and records the failure as a non-fatal report.
 */
package app.card.ui;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPReadResponse;
import com.calrofen.interurbanos.presentation.card.AddCardFragment;
import com.calrofen.interurbanos.presentation.card.error.UserNotRegisteredError;

import app.reporting.CrashReporter;

public final class RegistrationErrorHandler {

    public final AddCardFragment fragment;
    public final String userName;
    public final TTPReadResponse response;

    public RegistrationErrorHandler(TTPReadResponse response, AddCardFragment fragment,
            String userName) {
        this.fragment = fragment;
        this.userName = userName;
        this.response = response;
    }

    public final void onRegisterError(Throwable error) {
        CrashReporter.logEvent("AddCardFragment", "Error Registering user");
        AddCardFragment fragment = this.fragment;
        fragment.hideLoading();
        fragment.showAlertIfAttached(R.string.error_loading_generic, null);
        // The throwable becomes the report's cause, unlike the update and delete paths, which
        // record this error with null.
        CrashReporter.recordNonFatal(new UserNotRegisteredError(error));
    }
}
