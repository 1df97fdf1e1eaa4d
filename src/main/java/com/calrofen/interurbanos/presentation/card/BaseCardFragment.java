/*
 * Shows a stored transit card and keeps it current by switching one layout between loading, card,
 * form and blank panels. onViewCreated builds a CardRepository and runs checkLocalCard, which
 * either migrates an old-format card, refetches a card that has no end date or is past it, shows
 * the cached card, or shows the form. fetchCard, registerUser, fetchCurrentCard and deleteCard
 * each show the loading panel, call the repository with a callback, and then pick a panel and
 * possibly an error message. Subclasses draw the card in displayCard and react to panel changes
 * through the four on...Shown hooks, which run only while the view is still attached.
 */
package com.calrofen.interurbanos.presentation.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseFragment;

import bus.EventPublisher;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrofen.interurbanos.InterurbanosApplication;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;
import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.presentation.card.error.CardError;
import com.calrofen.interurbanos.presentation.card.error.CardMigrationError;
import com.calrofen.interurbanos.presentation.card.error.DeleteCardError;

import events.CardDeletedEvent;
import events.CardSavedEvent;

import injection.AppComponent;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import messages.ErrorMessages;

public abstract class BaseCardFragment extends BaseFragment {

    /**
     * Panels bound from fragment_card; each show* method below makes at most one of the first four
     * visible and always hides fetchCardErrorView.
     */
    @BindView(R.id.cardEmptyView)
    View cardEmptyView;
    @BindView(R.id.cardInfoView)
    View cardInfoView;
    @BindView(R.id.cardErrorView)
    View cardErrorView;
    @BindView(R.id.cardLoadingView)
    View cardLoadingView;
    /**
     * Inline error banner drawn over the card panel; showFetchError turns it on, and every show*
     * call turns it off again.
     */
    @BindView(R.id.fetchCardErrorView)
    View fetchCardErrorView;
    @BindView(R.id.fetchCardErrorText)
    TextView fetchCardErrorText;

    /**
     * Created in onViewCreated; every other method dereferences it, so none of them may run before
     * the view has been created.
     */
    private CardRepository cardManager;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_card;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ErrorReporter.log("Card", "Open");
        AppComponent appComponent = ((InterurbanosApplication) getActivity().getApplication()).getAppComponent();
        cardManager = new CardRepository(getContext(), appComponent);

        // Any exception here, including a ParseException from a malformed stored end date, wipes
        // the stored card, reports it and falls back to the form instead of leaving the screen
        // without a panel.
        try {
            checkLocalCard();
        } catch (Exception e) {
            ErrorReporter.log("Card", "Error checking local card");
            ErrorReporter.log("Card", "Clearing card cache");
            cardManager.clearCache();
            ErrorReporter.report(new CardError(e));
            showCardForm();
        }
    }

    private void checkLocalCard() throws ParseException {
        if (cardManager.hasCard()) {
            if (cardManager.needsMigration()) {
                // A card stored in the old format is migrated before it is used
                ErrorReporter.log("Card", "Starting card migration");
                // A null result is treated as a failed migration; any other value is the card
                // number that is then fetched from the server.
                String cardNumber = cardManager.migrateCard();

                if (cardNumber == null) {
                    ErrorReporter.log("Card", "There was an error migrating card version");
                    ErrorReporter.report(new CardMigrationError());
                    showCardForm();
                } else {
                    ErrorReporter.log("Card", "Performing card upgrade");
                    showEmptyView();
                    fetchCard(cardNumber);
                }
            } else {
                Card card = cardManager.getCard();
                ErrorReporter.log("Card", "Local card found: " + card.getCardNumber());

                // Stays null when the contract has no charge end date, and that case is handled
                // the same way as an expired card.
                Date cardExpirationDate = null;
                if (card.getSubscriptionContract().getChargeEndDate() != null) {
                    // The pattern parses to midnight at the start of that day in the default time
                    // zone, so on the end day itself any later moment already compares as after it
                    // and the card is refetched.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    cardExpirationDate = dateFormat.parse(card.getSubscriptionContract().getChargeEndDate());
                }
                Calendar calendar = Calendar.getInstance();

                if (cardExpirationDate == null) {
                    ErrorReporter.log("Card", "Local card has null cardExpirationDate");
                    showEmptyView();
                    fetchCurrentCard(card);
                } else if (calendar.getTime().compareTo(cardExpirationDate) > 0) {
                    ErrorReporter.log("Card", "Local card expired");
                    showEmptyView();
                    fetchCurrentCard(card);
                } else {
                    // A card still inside its charge period is shown from the cache without any
                    // network call.
                    showCardView();
                    displayCard(card);
                }
            }
        } else {
            ErrorReporter.log("Card", "No card found");
            showCardForm();
        }
    }

    /**
     * Must run after showCardView, because every show* method hides this banner again.
     */
    private void showFetchError(int errorString) {
        fetchCardErrorView.setVisibility(View.VISIBLE);
        fetchCardErrorText.setText(errorString);
    }

    private void fetchCurrentCard(final Card cachedCard) {
        showLoadingView();

        ErrorReporter.log("Card", "Fetching current card with number " + cachedCard
            .getCardNumber());
        cardManager.fetchCurrentCard(new CardRepository.CardCallback() {

            @Override public void onError(ErrorResponse error) {
                // Codes 1 and 9 drop the stored card and return to the form; any other code keeps
                // the cached card on screen and puts the mapped message in the banner, so a failed
                // refresh does not lose the data already shown.
                switch (error.getErrorCode()) {
                    case 1:
                    case 9:
                        ErrorReporter.log("Card", "User not found");
                        cardManager.clearCache();
                        showCardForm();
                        break;
                    default:
                        ErrorReporter.log("Card", "Card error " + ErrorMessages.getMessageResId(error));
                        showCardView();
                        displayCard(cachedCard);
                        showFetchError(ErrorMessages.getMessageResId(error));
                        break;
                }
            }

            @Override public void onNetworkError() {
                ErrorReporter.log("Card", "Network error");
                showCardView();
                displayCard(cachedCard);
                showErrorMessage(R.string.error_network);
            }

            @Override public void onInternalError(Throwable t) {
                ErrorReporter.log("Card", "Internal Error: " + Arrays.toString(t.getStackTrace()));
                showCardView();
                displayCard(cachedCard);
                showFetchError(R.string.error_loading_generic);
                ErrorReporter.report(new CardError(cachedCard.getCardNumber(), t));
            }

            @Override public void onSuccess(Card card) {
                ErrorReporter.log("Card", "Success");
                showCardView();
                displayCard(card);
            }

        });
    }

    protected void deleteCard() {
        ErrorReporter.log("Card", "Deleting Card");
        showLoadingView();
        // Every failure returns to the card panel and leaves its content as it was; only success
        // switches to the form and publishes CardDeletedEvent for other listeners.
        cardManager.deleteCard(new CardRepository.CardCallback() {
            @Override public void onError(ErrorResponse error) {
                ErrorReporter.log("Card", "Internal error deleting card " + error
                    .getDescription());
                ErrorReporter.report(new DeleteCardError(error.getErrorCode()));
                showCardView();
            }

            @Override public void onNetworkError() {
                showErrorMessage(R.string.error_network);
                showCardView();
            }

            @Override public void onInternalError(Throwable t) {
                ErrorReporter.log("Card", "Internal error deleting card " + t
                    .getMessage());
                ErrorReporter.report(new DeleteCardError(t));
                showCardView();
            }

            @Override public void onSuccess(Card data) {
                ErrorReporter.log("Card", "Card deleted");
                showCardForm();
                EventPublisher.publish(new CardDeletedEvent());
            }

        });
    }

    /**
     * Refreshes using the stored card, which fetchCurrentCard shows again if the request fails.
     */
    @OnClick(R.id.refreshCardButton)
    public void onRefreshCardButtonClicked() {
        fetchCurrentCard(cardManager.getCard());
    }

    /**
     * Each show* method returns early once the view is gone, detached or being removed, because
     * repository callbacks can arrive after the fragment has left the screen; the matching
     * on...Shown hook is then skipped as well.
     */
    private void showLoadingView() {

        if (getView() == null || isDetached() || isRemoving()) {
            return;
        }

        ErrorReporter.log("Card", "Showing loading view");
        cardErrorView.setVisibility(View.GONE);
        cardInfoView.setVisibility(View.GONE);
        cardLoadingView.setVisibility(View.VISIBLE);
        cardEmptyView.setVisibility(View.GONE);
        fetchCardErrorView.setVisibility(View.GONE);
        onLoadingViewShown();
    }

    private void showCardForm() {

        if (getView() == null || isDetached() || isRemoving()) {
            return;
        }

        ErrorReporter.log("Card", "Showing card form");
        cardErrorView.setVisibility(View.GONE);
        cardInfoView.setVisibility(View.GONE);
        cardLoadingView.setVisibility(View.GONE);
        cardEmptyView.setVisibility(View.VISIBLE);
        fetchCardErrorView.setVisibility(View.GONE);
        onCardFormShown();
    }

    private void showCardView() {

        if (getView() == null || isDetached() || isRemoving()) {
            return;
        }

        ErrorReporter.log("Card", "Showing card");
        cardErrorView.setVisibility(View.GONE);
        cardInfoView.setVisibility(View.VISIBLE);
        cardLoadingView.setVisibility(View.GONE);
        cardEmptyView.setVisibility(View.GONE);
        fetchCardErrorView.setVisibility(View.GONE);
        onCardViewShown();
    }

    /**
     * Hides all five panels and leaves the area blank; checkLocalCard follows it with a fetch that
     * switches to the loading panel.
     */
    private void showEmptyView() {

        if (getView() == null || isDetached() || isRemoving()) {
            return;
        }

        ErrorReporter.log("Card", "Showing empty view");
        cardErrorView.setVisibility(View.GONE);
        cardInfoView.setVisibility(View.GONE);
        cardLoadingView.setVisibility(View.GONE);
        cardEmptyView.setVisibility(View.GONE);
        fetchCardErrorView.setVisibility(View.GONE);
        onEmptyViewShown();
    }

    /**
     * On success it calls fetchCard again with the same number; fetchCard calls this method when
     * the server reports the user as unregistered, so the two form a register-then-fetch chain.
     */
    protected void registerUser(final String cardNumber) {
        ErrorReporter.log("Card", "Registering user");
        showLoadingView();
        cardManager.registerUser(new CardRepository.RegisterCallback() {
            @Override public void onError() {
                showCardForm();
                showErrorMessage(R.string.error_loading_generic);
            }

            @Override public void onSuccess() {
                ErrorReporter.log("Card", "User registered");
                fetchCard(cardNumber);
            }

        });
    }

    /**
     * Checks the input before any request is made: empty input, or any length other than 13
     * characters, shows a message and leaves the panels as they are, so for example a 12-character
     * number stops at the length check.
     */
    protected void fetchCard(final String cardNumber) {

        if (cardNumber.isEmpty()) {
            ErrorReporter.log("Card", "Empty input card");
            showErrorMessage(R.string.error_empty_card_code);
            return;
        }

        if (cardNumber.length() != 13) {
            ErrorReporter.log("Card", "Wrong card length");
            showErrorMessage(R.string.error_wrong_card_code);
            return;
        }

        ErrorReporter.log("Card", "Fetching card number " + cardNumber);
        showLoadingView();
        // Every failure returns to the form so the number can be corrected; only onSuccess shows
        // the card and publishes CardSavedEvent.
        cardManager.fetchCard(cardNumber, new CardRepository.CardNumberCallback() {
            @Override public void onError(ErrorResponse errorResponse) {
                showCardForm();
                showErrorMessage(ErrorMessages.getMessageResId(errorResponse));
                ErrorReporter.report(new CardError(errorResponse.getErrorCode(), cardNumber));
            }

            @Override public void onNetworkError() {
                showCardForm();
                showErrorMessage(R.string.error_network);
            }

            @Override public void onInternalError(Throwable t) {
                showCardForm();
                ErrorReporter.report(new CardError(cardNumber, t));
            }

            @Override public void onSuccess(Card card) {
                showCardView();
                displayCard(card);
                EventPublisher.publish(new CardSavedEvent());
            }

            // Clears the stored card first; registerUser then registers the user and, on success,
            // repeats this same fetch.
            @Override public void onUserNotRegistered() {
                ErrorReporter.log("Card", "User not registered");
                ErrorReporter.log("Card", "Clearing cache");
                cardManager.clearCache();
                registerUser(cardNumber);
            }
        });
    }

    /**
     * Hooks called at the end of the matching show* method, and only when that method's attachment
     * check passed.
     */
    abstract void onCardViewShown();

    abstract void onCardFormShown();

    abstract void onLoadingViewShown();

    abstract void onEmptyViewShown();

    /**
     * Fills the card panel; callers invoke it after showCardView, with either freshly fetched data
     * or the cached card after a failed refresh.
     */
    protected abstract void displayCard(Card card);

}
