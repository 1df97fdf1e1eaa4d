/*
 * Receives the outcome of saving a card that was just read, and drives the add-card screen from
 * it. Every outcome first hides the screen's loader. On success it logs, sends an analytics event
 * and leaves the screen through the activity's back action. The other outcomes show an alert
 * instead. Server errors are turned into a message by their numeric code, and both server errors
 * and exceptions are recorded as non-fatal NFC reports tagged with the read card's code.
 */
package app.card.ui;

import androidx.activity.ComponentActivity;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPReadResponse;
import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;
import com.calrofen.interurbanos.presentation.card.AddCardFragment;
import com.calrofen.interurbanos.presentation.card.error.AddCardError;

import analytics.AnalyticsLogger;
import app.analytics.events.AnalyticsEvent;
import app.reporting.CrashReporter;
import cardreader.CardReaderType;

public final class AddCardCallback implements CardCallback {

    public final AddCardFragment fragment;
    /**
     * The card read that is being added; only its balance card code is used, to tag error reports.
     */
    public final TTPReadResponse response;

    public AddCardCallback(TTPReadResponse response, AddCardFragment fragment, String userName) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        AddCardFragment fragment = this.fragment;
        fragment.hideLoading();

        // Fallback for a null response or an unlisted code: code 7 or 0, for example, keeps the
        // unknown-card message.
        int messageId = R.string.error_unknown_card;
        if (errorResponse != null) {
            switch (errorResponse.getErrorCode()) {
                case 1:
                    messageId = R.string.error_wrong_card_code;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    messageId = R.string.error_external_error_card;
                    break;
                case 6:
                    messageId = R.string.error_card_no_contracts;
                    break;
                case 8:
                    messageId = R.string.error_deactivated_card;
                    break;
            }
        }

        fragment.showAlertIfAttached(messageId, null);

        // A null response still shows the unknown-card alert but records nothing.
        if (errorResponse != null) {
            CrashReporter.recordNonFatal(new AddCardError(CardReaderType.NFC, errorResponse.getErrorCode(), this.response.getBalance().getCardCode()));
        }
    }

    @Override
    public final void onSuccess(Card card) {
        AddCardFragment fragment = this.fragment;
        CrashReporter.logEvent("AddCardFragment", "Saved successfully");
        AnalyticsLogger.send(new AnalyticsEvent());
        fragment.hideLoading();
        ComponentActivity activity = fragment.getActivity();
        // getActivity is null once the fragment is detached; in that case the screen is left as it
        // is.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public final void onCancel() {
        AddCardFragment fragment = this.fragment;
        fragment.hideLoading();
        fragment.showAlertIfAttached(R.string.error_network, null);
    }

    @Override
    public final void onFailure(Exception exc) {
        AddCardFragment fragment = this.fragment;
        fragment.hideLoading();
        fragment.showAlertIfAttached(R.string.error_network, null);
        CrashReporter.recordNonFatal(new AddCardError(CardReaderType.NFC, this.response.getBalance().getCardCode(), exc));
    }
}
