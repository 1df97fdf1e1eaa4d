/*
 * Receives the result of deleting a card and reports it on the card list screen. Success logs,
 * sends an analytics event, shows the local cards and hides the loader. A server error hides the
 * loader, shows a message picked by error code, and is recorded as a non-fatal report tagged with
 * the card's code. A network error shows the network alert and is only logged.
 */
package app.card.ui;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;
import com.calrofen.interurbanos.presentation.card.CardFragment;
import com.calrofen.interurbanos.presentation.card.error.DeleteCardError;
import com.calrofen.interurbanos.presentation.card.error.UserNotRegisteredError;

import analytics.AnalyticsLogger;
import app.analytics.events.AnalyticsEvent;
import app.reporting.CrashReporter;

public final class DeleteCardCallback implements CardActionCallback {

    public final CardFragment fragment;
    /**
     * The deleted card; only its code is read, and only for error reports.
     */
    public final Card card;

    public DeleteCardCallback(CardFragment cardFragment, Card card) {
        this.fragment = cardFragment;
        this.card = card;
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        CardFragment fragment = this.fragment;
        fragment.hideLoading();
        // Unlisted codes and a null response fall back to this message; for example, code 6
        // selects error_card_no_contracts.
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
        // Only a server response is recorded; a null one just shows the alert.
        if (errorResponse != null) {
            CrashReporter.recordNonFatal(new DeleteCardError(errorResponse.getErrorCode(), card.getCode()));
        }
    }

    @Override
    public final void onSuccess() {
        CrashReporter.logEvent("CardFragment", "Deleted successfully");
        AnalyticsLogger.send(new AnalyticsEvent(5));
        int defaultState = CardFragment.DEFAULT_STATE;
        CardFragment fragment = this.fragment;
        fragment.showLocalCards();
        fragment.hideLoading();
    }

    @Override
    public final void onNetworkError() {
        CardFragment fragment = this.fragment;
        fragment.hideLoading();

        fragment.showAlertIfAttached(R.string.error_network, null);

        CrashReporter.logEvent("CardFragment", "Failed deleting card - no network");
    }

    /**
     * Not part of CardActionCallback; it shows the network alert and records a
     * UserNotRegisteredError with no cause.
     */
    public final void notifyUserNotRegistered() {
        CardFragment fragment = this.fragment;
        fragment.hideLoading();
        fragment.showAlertIfAttached(R.string.error_network, null);
        CrashReporter.recordNonFatal(new UserNotRegisteredError(null));
    }
}
