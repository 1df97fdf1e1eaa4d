/*
 * Reads transport cards over NFC on the Card tab's add-card screen and checks the contracts shown,
 * saving a card with a name, updating an already saved card, and the error paths. @Before enables
 * NFC. start() answers consent, starts MainActivity and taps the Card tab. hold() dispatches a
 * loaded tag on a separate thread, and idleUntil pumps the main looper until the screen shows the
 * outcome. The Backend class rule serves the card service and the card-reading host, so the tests
 * check both the screen and what the backend recorded.
 */
package com.calrofen.interurbanos.presentation.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calrofen.interurbanos.InterurbanosApplication;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.permission.NotificationPermissionActivity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import api.Backend;
import app.cards.CardsCache;
import app.cards.DeviceIdentity;
import app.nfc.TtpCardReader;
import app.ui.cards.MvTitleCardView;
import app.ui.cards.SubscriptionCardView;
import databinding.ActivityMainBinding;
import databinding.CardDetailBinding;
import nfc.ShadowCardIsoDep;
import nfc.TransportCard;
import screens.Consent;

/** Adding a card by NFC: a stand-in card held to the phone is read, its balance shown, saved. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class AddCardFragmentTest {
    /**
     * One backend for the whole class; tests read the devices it registered, the cards it stores
     * and the card error reports it received.
     */
    @ClassRule
    public static final Backend BACKEND = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The device id is worked out once per test instance and used to query this device's cards on
     * the backend.
     */
    private final String device = new DeviceIdentity(context).getDeviceId();

    @Before
    public void nfcOn() {
        // NFC is declared as a system feature before the default adapter is fetched and enabled,
        // so each test starts with a working reader.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is 10 seconds. Unlike MainActivityTest.start, this returns silently when it
        // runs out, so callers must assert the outcome themselves.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() throws InterruptedException {
        Consent.answered();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Startup is waited for, but not asserted, before the Card tab is tapped.
        idleUntil(() -> activity.nfcReaderEnabled);
        ((ActivityMainBinding) activity.binding).bottomNavigationView.findViewById(R.id.cardScreen).performClick();
        // The idle after the tap completes the navigation, so findCurrentFragment returns the
        // add-card screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Holds the card to the phone: the platform hands its tag to the reader callback on a thread of
     * its own, where a failure would end the app.
     */
    private void hold(String card) throws Exception {
        Tag tag = TransportCard.load(card).tag();
        // The tag is dispatched on its own thread, as the platform does; an exception thrown there
        // reaches the handler below instead of the test.
        Thread reader = new Thread(() -> shadowOf(NfcAdapter.getDefaultAdapter(context)).dispatchTagDiscovered(tag));
        Throwable[] failure = new Throwable[1];
        // The handler stores the throwable in a one-element array, because a lambda cannot assign
        // a local variable.
        reader.setUncaughtExceptionHandler((thread, e) -> failure[0] = e);
        reader.start();
        // join() waits for the dispatch to finish, so failure[0] is already set, if it ever will
        // be, when it is checked.
        reader.join();
        if (failure[0] != null) {
            // The failure is rethrown on the test thread as an AssertionError, with the original
            // throwable as its cause.
            throw new AssertionError("The tag ended the app", failure[0]);
        }
    }

    private static AddCardFragment addCard(MainActivity activity) {
        return (AddCardFragment) activity.findCurrentFragment();
    }

    private static CardDetailBinding shown(AddCardFragment fragment) {
        // The card details are reached through the nested binding of cardDetailView.
        return fragment.binding.cardDetailView.binding;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the alert showing, or null. */
    private static String alert() {
        Dialog dialog = latestDialog();
        // The result is null when no dialog exists, the latest one is not showing, or it has no
        // android.R.id.message view.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : text(message);
    }

    private List<Card> backendCards() throws Exception {
        // The call runs synchronously through the app's own card service; body() gives the decoded
        // list.
        return ((InterurbanosApplication) context).networkClient.cardService.getCards("madrid", device).execute().body();
    }

    @Test
    public void withNoCardsACardHeldOnTheCardTabIsReadAndItsBalanceShown() throws Exception {
        AddCardFragment fragment = addCard(start());

        hold("personal");
        // The details become visible only once the card has been read and decoded.
        idleUntil(() -> fragment.binding.cardDetailView.getVisibility() == View.VISIBLE);

        CardDetailBinding card = shown(fragment);
        // The card code is shown on two lines, separated by a newline.
        assertEquals("001 002 003 004\n0012345678", text(card.cardCodeNumberTextView));
        assertEquals(2, card.contractsContainer.getChildCount());
        SubscriptionCardView pass = (SubscriptionCardView) card.contractsContainer.getChildAt(0);
        assertEquals("Abono Joven 30 días", text(pass.getBinding().subscriptionTypeText));
        // The expected count of remaining days is computed from today's date to the pass's end
        // date, so the assertion stays correct on any day.
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2099, 12, 31))),
                text(pass.getBinding().titleRemainingTripsText));
        assertEquals("Thursday 31 December 2099", text(pass.getBinding().subscriptionExpireDateTextView));
        MvTitleCardView trips = (MvTitleCardView) card.contractsContainer.getChildAt(1);
        assertEquals("7", text(trips.getBinding().titleRemainingTripsText));
        assertEquals(View.VISIBLE, fragment.binding.saveScannedCardButton.getVisibility());
    }

    @Test
    public void twoCardsReadOneAfterTheOtherShowTheirOwnBalances() throws Exception {
        AddCardFragment fragment = addCard(start());

        hold("multi");
        idleUntil(() -> fragment.binding.cardDetailView.getVisibility() == View.VISIBLE);
        CardDetailBinding card = shown(fragment);
        assertEquals(context.getString(R.string.label_multi_card), text(card.cardTypeText));
        assertEquals("04112233445566", text(card.cardCodeNumberTextView));
        assertEquals("3", text(((MvTitleCardView) card.contractsContainer.getChildAt(0)).getBinding().titleRemainingTripsText));
        // The save button stays hidden for this card type.
        assertEquals(View.GONE, fragment.binding.saveScannedCardButton.getVisibility());

        hold("expired");
        // The details are already visible from the first card, so waiting on visibility alone
        // would pass at once. The wait also needs the second card's code suffix.
        idleUntil(() -> text(card.cardCodeNumberTextView).endsWith("0087654321")
                && fragment.binding.cardDetailView.getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.label_personal_card), text(card.cardTypeText));
        assertEquals(1, card.contractsContainer.getChildCount());
        SubscriptionCardView pass = (SubscriptionCardView) card.contractsContainer.getChildAt(0);
        assertEquals("Abono Normal 30 días", text(pass.getBinding().subscriptionTypeText));
        // This pass's expiry date is drawn in the red line colour.
        assertEquals(context.getColor(R.color.line_indicator_red), pass.getBinding().subscriptionExpireDateTextView.getCurrentTextColor());
    }

    @Test
    public void savingWithANameRegistersTheDeviceThenTheCardIsInTheList() throws Exception {
        // With notifications disabled, saving first starts NotificationPermissionActivity, which
        // the test checks.
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity activity = start();
        AddCardFragment fragment = addCard(activity);
        hold("personal");
        idleUntil(() -> fragment.binding.saveScannedCardButton.getVisibility() == View.VISIBLE);

        fragment.binding.saveScannedCardButton.performClick();
        assertEquals(NotificationPermissionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) ((ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).getChildAt(0)).setText("Work");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving navigates to the card list; the wait also needs CardsCache to be filled, so the
        // backend has answered.
        idleUntil(() -> activity.findCurrentFragment() instanceof CardFragment && new CardsCache(context).getCards() != null);

        // The backend maps this device to the stored GCM token, which shows that the device was
        // registered.
        assertEquals(BACKEND.server.devices.get(device), new DeviceIdentity(context).getGcmToken());
        List<Card> cards = backendCards();
        assertEquals(1, cards.size());
        assertEquals("Work", cards.get(0).getAlias());
        // The stored code is the displayed code with its spaces and newline dropped: "001 002 003
        // 004" and "0012345678" become "0010020030040012345678".
        assertEquals("0010020030040012345678", cards.get(0).getCode());
        CardFragment list = (CardFragment) activity.findCurrentFragment();
        idleUntil(() -> list.binding.cardsList.getAdapter().getItemCount() == 1);
        assertEquals("Work", new CardsCache(context).getCards().get(0).getAlias());
    }

    @Test
    public void aCardAlreadySavedIsUpdatedInsteadOfAdded() throws Exception {
        // A GCM token is written before start, and a card with the same code is created on the
        // backend and cached, so the scan below finds it already saved.
        new DeviceIdentity(context).cache.writeValue("token-1", "PREFERENCES_KEY_GCM_TOKEN");
        Card saved = ((InterurbanosApplication) context).networkClient.cardService.createCard("madrid",
                new Card(null, "Work", "0010020030040012345678", "Abono Joven 30 días", "2024-06-30", "A", device)).execute().body();
        new CardsCache(context).addCard(saved);
        MainActivity activity = start();
        // With a saved card the tab opens CardFragment instead of the add-card screen.
        idleUntil(() -> activity.findCurrentFragment() instanceof CardFragment);

        hold("personal");
        // Reading a card that is already saved switches to AddCardFragment and shows the
        // card-updated message.
        idleUntil(() -> activity.findCurrentFragment() instanceof AddCardFragment
                && context.getString(R.string.label_card_updated).equals(text(addCard(activity).warningBinding.cardUpdateMessage)));

        assertEquals(View.GONE, addCard(activity).binding.saveScannedCardButton.getVisibility());
        List<Card> cards = backendCards();
        assertEquals(1, cards.size());
        assertEquals("Work", cards.get(0).getAlias());
        // The backend still holds one card, with the name kept and the expiry date updated from
        // the card that was read.
        assertEquals("2099-12-31", cards.get(0).getExpirationDate());
    }

    @Test
    public void anInconsistentCardShowsItsMessage() throws Exception {
        AddCardFragment fragment = addCard(start());

        hold("inconsistent");
        idleUntil(() -> fragment.binding.cardDetailView.getVisibility() == View.VISIBLE);

        assertEquals(context.getString(R.string.label_inconsistent_card), text(fragment.warningBinding.cardInfoMessage));
        assertEquals(View.VISIBLE, fragment.warningBinding.viewNoTitles.getVisibility());
        // No contract views are added, and the no-titles view is shown instead.
        assertEquals(0, shown(fragment).contractsContainer.getChildCount());
        assertEquals(View.GONE, fragment.binding.saveScannedCardButton.getVisibility());
    }

    @Test
    public void aCardTheServerCannotReadAfterAGoodOneShowsTheErrorAndIsReported() throws Exception {
        AddCardFragment fragment = addCard(start());
        hold("personal");
        // The wait is for the save button, so the good card has been shown in full before the
        // unreadable one is held.
        idleUntil(() -> fragment.binding.saveScannedCardButton.isShown());

        hold("foreign");
        idleUntil(() -> context.getString(R.string.error_scanning_card).equals(alert()));

        assertEquals(context.getString(R.string.error_scanning_card), alert());
        // Exactly one card error report reached the backend.
        assertEquals(1, BACKEND.server.cardErrorReports.size());
        // The screen goes back to the scanning view, and the save button from the first card is no
        // longer shown.
        assertEquals(View.VISIBLE, fragment.getScanBinding().scanningCardView.getVisibility());
        assertFalse(fragment.binding.saveScannedCardButton.isShown());
    }

    @Test
    public void aReadWithoutTheCardReadingServerShowsTheError() throws Exception {
        AddCardFragment fragment = addCard(start());
        // The reader is pointed at a local address where the read request finds no server; finally
        // restores the backend URL so later tests in the class can still read cards.
        System.setProperty(TtpCardReader.HOST_PROPERTY, "http://127.0.0.1:9/");
        try {
            hold("personal");
            idleUntil(() -> context.getString(R.string.error_scanning_card).equals(alert()));
        } finally {
            System.setProperty(TtpCardReader.HOST_PROPERTY, BACKEND.server.url());
        }

        assertEquals(context.getString(R.string.error_scanning_card), alert());
        // The card details stay hidden after the failed read.
        assertEquals(View.GONE, fragment.binding.cardDetailView.getVisibility());
    }
}
