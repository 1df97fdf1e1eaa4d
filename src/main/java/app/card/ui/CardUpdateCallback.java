/*
 * Receives the result of a card update request and shows it on one of two screens, chosen by kind.
 * With kind 0 the owner is the add-card screen, and the update is shown inline in its warning
 * area: the spinner is removed, and then either a done icon with a success tint and label or the
 * screen's update error appears. Every kind 0 branch does nothing once that screen is destroyed.
 * Any other kind drives the card list screen through its loader and alerts, and on success shows
 * the local cards again. Server errors and kind 0 failures are recorded as non-fatal reports
 * tagged with a card code taken from extra.
 */
package app.card.ui;

import app.binding.CardInfoHolder;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPReadResponse;
import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;
import com.calrofen.interurbanos.presentation.card.AddCardFragment;
import com.calrofen.interurbanos.presentation.card.CardFragment;
import com.calrofen.interurbanos.presentation.card.error.UpdateCardError;
import com.calrofen.interurbanos.presentation.card.error.UserNotRegisteredError;

import analytics.AnalyticsLogger;
import app.analytics.events.AnalyticsEvent;
import app.reporting.CrashReporter;
import app.ui2.BaseFragment;

public final class CardUpdateCallback implements CardCallback {

    // 0: owner is an AddCardFragment and extra its TTPReadResponse; otherwise a CardFragment and a Card
    public final int kind;
    /**
     * Cast on demand to TTPReadResponse or Card according to kind; it is only read when an error
     * report needs a card code, so a wrong type shows up as a ClassCastException only at that
     * point.
     */
    public final Object extra;
    /**
     * Every callback casts this to AddCardFragment for kind 0 and to CardFragment otherwise, so it
     * must match the kind given at construction.
     */
    public final BaseFragment owner;

    /**
     * Arguments come in the order owner, extra, kind; the rename dialog passes the card screen,
     * the Card and 1.
     */
    public CardUpdateCallback(BaseFragment owner, Object extra, int updateCode) {
        this.kind = updateCode;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onError(ErrorResponse error) {
        View loader;
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = this.owner;
                AddCardFragment fragment = (AddCardFragment) baseFragment;
                // A result can arrive after the add-card screen is gone; in that case this branch
                // neither touches the views nor reports anything.
                if (!fragment.isDestroyed()) {
                    CrashReporter.logEvent("AddCardFragment", "Error updating card");
                    // warningBinding may be null, and then only the update error below is shown.
                    CardInfoHolder cardInfoHolder = fragment.warningBinding;
                    if (cardInfoHolder != null) {
                        loader = cardInfoHolder.updatingCardLoadingProgress;
                    } else {
                        loader = null;
                    }
                    if (loader != null) {
                        // The spinner is removed from the layout, not just made
                        // invisible.
                        loader.setVisibility(View.GONE);
                    }
                    AddCardFragment.showUpdateError(fragment);
                    // onCardNotFound passes null here, so that case shows the error without a
                    // report.
                    if (error != null) {
                        CrashReporter.recordNonFatal(new UpdateCardError(error.getErrorCode(), ((TTPReadResponse) this.extra).getBalance().getCardCode()));
                    }
                    return;
                }
                return;
            default:
                BaseFragment baseFragment2 = this.owner;
                CardFragment fragment2 = (CardFragment) baseFragment2;
                fragment2.hideLoading();

                // Same code-to-message table as the add and delete callbacks; for example, code 3
                // selects error_external_error_card, while code 7 or a null error keeps
                // error_unknown_card.
                int messageId = R.string.error_unknown_card;
                if (error != null) {
                    switch (error.getErrorCode()) {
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

                fragment2.showAlertIfAttached(messageId, null);

                if (error != null) {
                    // Kind 1 tags the report with the Card's own code, whereas kind 0 uses the
                    // balance card code of the read response.
                    CrashReporter.recordNonFatal(new UpdateCardError(error.getErrorCode(), ((Card) this.extra).getCode()));
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Card card) {
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = this.owner;
                AddCardFragment fragment = (AddCardFragment) baseFragment;
                if (!fragment.isDestroyed()) {
                    CrashReporter.logEvent("AddCardFragment", "Card updated successfully");
                    AnalyticsLogger.send(new AnalyticsEvent(9));
                    CardInfoHolder cardInfoHolder = fragment.warningBinding;
                    // With no holder the event is still logged and sent, but the views are left
                    // untouched.
                    if (cardInfoHolder != null) {
                        cardInfoHolder.updatingCardLoadingProgress.setVisibility(View.GONE);

                        Resources resources = fragment.requireContext().getResources();
                        Drawable doneIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_done, null);
                        TextView cardUpdateMessage = cardInfoHolder.cardUpdateMessage;
                        // The done icon goes on the left of the message text, at its intrinsic
                        // size.
                        cardUpdateMessage.setCompoundDrawablesWithIntrinsicBounds(doneIcon, null, null, null);

                        CardInfoHolder cardInfoHolder2 = fragment.warningBinding;
                        // The tint step reads warningBinding again and is skipped if it is now
                        // null; the icon and the text use the holder read above.
                        TextView loader2 = cardInfoHolder2 != null ? cardInfoHolder2.cardUpdateMessage : null;
                        if (loader2 != null) {
                            int color = fragment.getResources().getColor(R.color.tint_card_update_successful);
                            // A single-color ColorStateList applies the success color in every
                            // drawable state.
                            ColorStateList csl = ColorStateList.valueOf(color);
                            loader2.setCompoundDrawableTintList(csl);
                        }
                        cardUpdateMessage.setText(R.string.label_card_updated);
                        return;
                    }
                    return;
                }
                return;
            default:
                CrashReporter.logEvent("CardFragment", "Card updated successfully");
                AnalyticsLogger.send(new AnalyticsEvent(9));
                BaseFragment baseFragment2 = this.owner;
                CardFragment fragment2 = (CardFragment) baseFragment2;
                // Unlike kind 0, the card screen gets no confirmation message; it only hides the
                // loader and shows the local cards.
                fragment2.hideLoading();
                fragment2.showLocalCards();
                return;
        }
    }

    @Override
    public final void onCancel() {
        View loader;
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = this.owner;
                AddCardFragment fragment = (AddCardFragment) baseFragment;
                // On the add-card screen a cancellation looks like an error, but it is neither
                // logged nor reported.
                if (!fragment.isDestroyed()) {
                    CardInfoHolder cardInfoHolder = fragment.warningBinding;
                    if (cardInfoHolder != null) {
                        loader = cardInfoHolder.updatingCardLoadingProgress;
                    } else {
                        loader = null;
                    }
                    if (loader != null) {
                        loader.setVisibility(View.GONE);
                    }
                    AddCardFragment.showUpdateError(fragment);
                    return;
                }
                return;
            default:
                BaseFragment baseFragment2 = this.owner;
                CardFragment fragment2 = (CardFragment) baseFragment2;
                fragment2.hideLoading();
                // A cancelled update is shown as a network error and only logged, never recorded
                // as a non-fatal report.
                fragment2.showAlertIfAttached(R.string.error_network, null);

                CrashReporter.logEvent("CardFragment", "Network error");
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        View loader;
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = this.owner;
                AddCardFragment fragment = (AddCardFragment) baseFragment;
                if (!fragment.isDestroyed()) {
                    CrashReporter.logEvent("AddCardFragment", "Error updating card");
                    CardInfoHolder cardInfoHolder = fragment.warningBinding;
                    if (cardInfoHolder != null) {
                        loader = cardInfoHolder.updatingCardLoadingProgress;
                    } else {
                        loader = null;
                    }
                    if (loader != null) {
                        loader.setVisibility(View.GONE);
                    }
                    AddCardFragment.showUpdateError(fragment);
                    // Kind 0 records the exception itself, tagged with the read card's code.
                    CrashReporter.recordNonFatal(new UpdateCardError(((TTPReadResponse) this.extra).getBalance().getCardCode(), exc));
                    return;
                }
                return;
            default:
                BaseFragment baseFragment2 = this.owner;
                CardFragment fragment2 = (CardFragment) baseFragment2;
                fragment2.hideLoading();
                // Kind 1 only logs a failure; unlike kind 0, no non-fatal report is recorded.
                fragment2.showAlertIfAttached(R.string.error_network, null);

                CrashReporter.logEvent("CardFragment", "Card update failed, no network");
                return;
        }
    }

    /**
     * The scanned card is no longer among the cached cards: shown like an update error with no
     * error response.
     */
    public final void onCardNotFound() {
        // With a null error, kind 0 shows the update error and records nothing, while kind 1 shows
        // the unknown-card alert without a report.
        onError(null);
    }

    /**
     * The rename dialog calls this when the user cache holds no GCM token, so the update is never
     * sent; both kinds record a UserNotRegisteredError with no cause.
     */
    public final void notifyUserNotRegistered() {
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = this.owner;
                AddCardFragment fragment = (AddCardFragment) baseFragment;
                if (!fragment.isDestroyed()) {
                    // The add-card screen shows its usual update error, and the event is both
                    // logged and recorded.
                    AddCardFragment.showUpdateError(fragment);
                    CrashReporter.logEvent("AddCardFragment", "Error: User not registered?");
                    CrashReporter.recordNonFatal(new UserNotRegisteredError(null));
                    return;
                }
                return;
            default:
                BaseFragment baseFragment2 = this.owner;
                CardFragment fragment2 = (CardFragment) baseFragment2;
                fragment2.hideLoading();
                // The card screen shows the network alert for this case too.
                fragment2.showAlertIfAttached(R.string.error_network, null);

                CrashReporter.recordNonFatal(new UserNotRegisteredError(null));
                return;
        }
    }
}
