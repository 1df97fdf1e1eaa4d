/*
 * Receives the result of deleting a legacy card on the card list screen. Each callback first
 * checks that the fragment still has its binding, is added and is not being removed; if any check
 * fails, the result is dropped without UI or report. Alerts carry a BottomNavClickListener, so
 * answering them moves the bottom navigation: kind 0 after a server error, and kind 1 (the
 * favorites screen) after a network error.
 */
package app.card.ui;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;
import com.calrofen.interurbanos.presentation.card.CardFragment;
import com.calrofen.interurbanos.presentation.card.error.DeleteLegacyCardError;

import app.reporting.CrashReporter;

public final class DeleteLegacyCardCallback implements CardActionCallback {

    public final CardFragment fragment;

    public DeleteLegacyCardCallback(CardFragment cardFragment) {
        this.fragment = cardFragment;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        CardFragment fragment = this.fragment;
        // All three checks must hold; a callback that arrives after the view is torn down, or
        // during removal, does nothing.
        if (fragment.binding != null && fragment.isAdded() && !fragment.isRemoving()) {
            fragment.hideLoading();

            // For example, code 2 selects error_external_error_card, while code 7 or a null
            // response falls back to error_unknown_card.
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

            fragment.showAlertIfAttached(messageId, new BottomNavClickListener(fragment, 0));

            if (errorResponse != null) {
                // The report carries only the error code, with no card code.
                CrashReporter.recordNonFatal(new DeleteLegacyCardError(errorResponse.getErrorCode()));
            }
        }
    }

    @Override
    public void onSuccess() {
        CardFragment fragment = this.fragment;
        if (fragment.binding != null && fragment.isAdded() && !fragment.isRemoving()) {
            CrashReporter.logEvent("CardFragment", "Delete legacy card success");
            fragment.hideLoading();
            // Unlike the regular card delete, success shows no alert and sends no analytics event.
            fragment.showLocalCards();
        }
    }

    @Override
    public void onNetworkError() {
        CardFragment fragment = this.fragment;
        if (fragment.binding != null && fragment.isAdded() && !fragment.isRemoving()) {
            CrashReporter.logEvent("CardFragment", "Delete legacy card network error");
            fragment.hideLoading();
            fragment.showAlertIfAttached(R.string.error_network, new BottomNavClickListener(fragment, 1));
        }
    }
}
