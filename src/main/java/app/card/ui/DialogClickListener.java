/*
 * Positive-button handler for the name dialogs; its kind decides how target and payload are cast
 * and what the entered text becomes. Kind 0 saves the card just read under the typed alias. Kind 1
 * renames a stored card and sends the update to the server, routing the outcome to a
 * CardUpdateCallback of kind 1. Any other kind saves the shown stop as a favorite under the typed
 * name.
 */
package app.card.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPReadResponse;
import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;
import com.calrofen.interurbanos.presentation.card.AddCardFragment;
import com.calrofen.interurbanos.presentation.card.CardFragment;

import app.favorites2.MenuHostFragment;
import app.reporting.CrashReporter;
import api.ApiClient;
import api.CallbackWrapper;
import favorites.FavoriteAddListener;
import favorites.FavoritesRepository;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    // 0: save a new card, 1: rename a card, otherwise: save a stop favorite
    public final int kind;
    public final EditText nameInput;
    /**
     * Types depend on kind. Kind 0 has the add-card screen here and the read response in payload.
     * Kind 1 swaps the order, with the Card here and the card screen in payload. Otherwise this is
     * the stop menu fragment, with a FavoriteAddListener in payload.
     */
    public final Object target;
    public final Object payload;

    public DialogClickListener(EditText nameInput, Object target, Object payload, int i) {
        this.kind = i;
        this.nameInput = nameInput;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                EditText nameTextView = this.nameInput;
                AddCardFragment fragment = (AddCardFragment) this.target;
                TTPReadResponse card = (TTPReadResponse) this.payload;

                AddCardFragment.Companion companion = AddCardFragment.Companion;

                // The alias is passed exactly as typed, empty text included; only the favorite
                // branch substitutes a default.
                String alias = nameTextView.getText().toString();
                fragment.saveNewCard(alias, card);
                return;
            case 1:
                EditText nameTextView2 = this.nameInput;
                Card card2 = (Card) this.target;
                CardFragment cardFragment = (CardFragment) this.payload;

                int defaultState = CardFragment.DEFAULT_STATE;

                String alias2 = nameTextView2.getText().toString();
                // The alias is changed on the Card object before the request, so it stays changed
                // locally even if the update fails or is never sent.
                card2.setAlias(alias2);
                CrashReporter.logEvent("CardFragment", "Updating card " + card2.getCode());
                // The loader shown here is hidden by whichever CardUpdateCallback method ends the
                // request.
                cardFragment.showLoading();
                CardRepository cardController = cardFragment.getPresenter();
                if (cardController != null) {
                    CardUpdateCallback callback = new CardUpdateCallback(cardFragment, card2, 1);
                    // Without a GCM token in the user cache, no request is made and the callback
                    // reports the user as not registered.
                    if (cardController.userCache.getGcmToken() != null) {
                        CardResultCallback updateTask = new CardResultCallback(cardController, callback, 2);
                        ApiClient apiClient = cardController.api;
                        // The request is enqueued; its result goes through CallbackWrapper to
                        // updateTask, which was built around callback.
                        apiClient.dataService.updateCard("madrid", card2.getId(), card2).enqueue(new CallbackWrapper(updateTask));
                        return;
                    }
                    callback.notifyUserNotRegistered();
                    return;
                }
                return;
            default:
                EditText nameTextView3 = this.nameInput;
                MenuHostFragment menuHostFragment = (MenuHostFragment) this.target;
                FavoriteAddListener favoriteCallback = (FavoriteAddListener) this.payload;

                // The text is not trimmed: a single space counts as a name, and only a length of 0
                // uses the stop's name.
                String name = nameTextView3.getText().toString();

                // an empty name falls back to the stop's own name
                if (name.length() == 0) {
                    Stop stop = menuHostFragment.stop;
                    name = stop.getName();
                }

                Stop stop2 = menuHostFragment.stop;
                int style = stop2.getStyle();
                Stop stop3 = menuHostFragment.stop;
                String code = stop3.getCode();

                Stop stop4 = menuHostFragment.stop;
                String code2 = stop4.getCode();
                // code keeps the stop's raw code, while stopProvider is the same code passed
                // through the fragment style's normalizeCode.
                String stopProvider = menuHostFragment.style.normalizeCode(code2);
                StopFavoriteData data = new StopFavoriteData(style, code, stopProvider, name);

                FavoritesRepository sharedHolder = menuHostFragment.repository;
                // Without a repository nothing is saved and the payload listener is never used.
                if (sharedHolder != null) {
                    sharedHolder.loadFavoriteData(data, favoriteCallback);
                    return;
                }
                return;
        }
    }
}
