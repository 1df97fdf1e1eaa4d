/*
 * Applies two kinds of card API result to local storage, chosen by kind. For kind 0 the result is
 * a full card list that replaces the stored cards and then refreshes the fragment's local card
 * view, with errors sent only to crash reporting. For other kinds the result is not used, the
 * separate card preferences file is cleared and the CardActionCallback is told of success. Kind 0
 * writes the same keys DeleteCardCallback2 uses.
 */
package app.card.ui;

import android.content.SharedPreferences;

import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;
import com.calrofen.interurbanos.presentation.card.CardFragment;
import com.calrofen.interurbanos.presentation.card.error.CardError;

import java.util.ArrayList;

import api.ApiCallback;
import app.cards.CardsCache;
import app.cards.PreferencesCache;
import app.reporting.CrashReporter;
import kotlin.jvm.internal.Intrinsics;

// kind 0: target is a DeleteLegacyCardCallback; any other kind: a CardActionCallback
public final class TaskCallback implements ApiCallback {

    public final int kind;
    public final CardRepository manager;
    public final Object target;

    public TaskCallback(CardRepository manager, Object target, int type) {
        this.kind = type;
        this.manager = manager;
        this.target = target;
    }


    @Override
    public final void onSuccess(Object result) {

        Object target = this.target;
        CardRepository manager = this.manager;
        Object result2 = result;
        switch (kind) {
            case 0:
                // A result that is not an ArrayList fails on this cast, outside the try block.
                ArrayList<Card> cards = (ArrayList<Card>) result2;
                try {
                    CardsCache cache = manager.cardCache;
                    // A null list throws NullPointerException, which the catch turns into a
                    // non-fatal crash report.
                    Intrinsics.checkNotNull(cards);
                    cache.getClass();

                    String json = new com.google.gson.Gson().toJson(cards);
                    PreferencesCache prefs = cache.preferences;
                    prefs.writeValue(json, "PREFERENCES_KEY_CARDS");
                    prefs.writeValue("2", "PREFERENCES_KEY_CARD_VERSION");

                    if (target != null) {
                        CardFragment fragment = ((DeleteLegacyCardCallback)target).fragment;
                        fragment.showLocalCards();
                    }
                } catch (Exception e) {
                    // Errors are reported only when a target exists, so with a null target a
                    // failed save goes unreported.
                    if (target != null)
                    CrashReporter.recordNonFatal(new CardError(e));
                }
                break;
            default:
                // The card is cast but otherwise unused; a non-Card result throws
                // ClassCastException.
                Card card = (Card)result2;
                PreferencesCache prefs = manager.preferenceCache.preferences;
                // Mode 0 is Context.MODE_PRIVATE; commit clears the file synchronously, before the
                // listener runs.
                SharedPreferences sharedPref = prefs.context.getSharedPreferences(prefs.prefsName, 0);
                sharedPref.edit().clear().commit();


                CardActionCallback callback = (CardActionCallback) target;
                if (callback != null)
                    callback.onSuccess();
                break;
        }
    }

    @Override
    public final void onError(ErrorResponse error) {

        switch (kind) {
            case 0:
                // A null error response is dropped without a report.
                if (target != null && error != null)
                CrashReporter.recordNonFatal(new CardError(error.getErrorCode()));
                return;
            default:
                CardActionCallback callback = (CardActionCallback) target;
                if (callback != null)
                    callback.onError(error);
                break;
        }
    }

    @Override
    public final void onFailure() {

        switch (kind) {
            case 0:
                if (target != null)
                CrashReporter.logEvent("CardFragment", "Failed deleting card - no network");
                break;
            default:
                CardActionCallback callback = (CardActionCallback) target;
                if (callback != null)
                    callback.onNetworkError();
            break;
        }
    }
}
