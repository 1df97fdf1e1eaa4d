/*
 * Exercises the Card tab's list: the device's cards loaded from the backend, deleting and renaming
 * through dialogs, a delete that the backend rejects, and migrating a card number kept in legacy
 * preferences. Tests seed cards on the backend with onBackend and in the local CardsCache before
 * start(). They then tap the tab and poll with idleUntil until the adapter count matches. list()
 * forces a layout so that row views exist for the alias assertions.
 */
package com.calrofen.interurbanos.presentation.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.InterurbanosApplication;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.presentation.MainActivity;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.Backend;
import app.cards.CardsCache;
import app.cards.DeviceIdentity;
import app.cards.PreferencesCache;
import databinding.ActivityMainBinding;
import screens.Consent;

/** The Card tab: the device's cards from the backend, deleting one, the legacy card migration. */
@RunWith(RobolectricTestRunner.class)
public class CardFragmentTest {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This device's id; every card created or queried here belongs to it.
     */
    private final String device = new DeviceIdentity(context).getDeviceId();

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Card onBackend(String alias, String code) throws Exception {
        // The id is null so the backend assigns one; the type and expiry date are the same for
        // every seeded card.
        Card card = new Card(null, alias, code, "Abono Joven", "2030-01-31", "A", device);
        return ((InterurbanosApplication) context).networkClient.cardService.createCard("madrid", card).execute().body();
    }

    private List<Card> backendCards() throws Exception {
        return ((InterurbanosApplication) context).networkClient.cardService.getCards("madrid", device).execute().body();
    }

    private MainActivity start() throws InterruptedException {
        Consent.answered();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.nfcReaderEnabled);
        return activity;
    }

    /** Taps the Card tab. */
    private static void tapCardTab(MainActivity activity) {
        ((ActivityMainBinding) activity.binding).bottomNavigationView.findViewById(R.id.cardScreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CardFragment openCards(MainActivity activity) {
        tapCardTab(activity);
        return (CardFragment) activity.findCurrentFragment();
    }

    private static RecyclerView list(CardFragment fragment) {
        // The inner RecyclerView is measured at 1080x2000 and laid out, so its rows are bound;
        // without this findViewHolderForAdapterPosition returns null.
        RecyclerView list = fragment.binding.cardsList.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private static String alias(RecyclerView list, int position) {
        // position must be a bound row, which list() ensures. A card with no alias shows its code
        // here, as the first test checks.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardAliasText)).getText().toString();
    }

    private static EditText findEditText(View view) {
        // A depth-first search that returns the first EditText found, or null when there is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // For a view that is not a ViewGroup, the loop condition fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theCardTabListsTheDevicesCardsFromTheBackend() throws Exception {
        // "Old" exists only in the cache. After loading, the list and the cache hold just the two
        // backend cards, so the backend's list replaces the cache.
        new CardsCache(context).addCard(new Card(1L, "Old", "0010099999999", "Abono", null, "A", device));
        onBackend("Work", "0010012345678");
        // This card has no alias, so its row shows the code instead.
        onBackend(null, "0010087654321");

        CardFragment fragment = openCards(start());
        idleUntil(() -> fragment.binding.cardsList.getAdapter().getItemCount() == 2);

        RecyclerView list = list(fragment);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Work", alias(list, 0));
        assertEquals("0010087654321", alias(list, 1));
        assertEquals(2, new CardsCache(context).getCards().size());
    }

    @Test
    public void withNoCardsTheTabOpensTheAddCardScreen() throws Exception {
        MainActivity activity = start();
        tapCardTab(activity);

        // With no cards on the backend or in the cache, the tab goes straight to the add-card
        // screen.
        assertEquals(R.id.addCardScreen, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void aConfirmedDeleteRemovesTheCardOnTheBackendAndFromTheList() throws Exception {
        new DeviceIdentity(context).cache.writeValue("token-1", "PREFERENCES_KEY_GCM_TOKEN");
        // "Work" is both cached and on the backend, while "Home" is only on the backend, yet the
        // list still shows both.
        new CardsCache(context).addCard(onBackend("Work", "0010012345678"));
        onBackend("Home", "0010087654321");
        CardFragment fragment = openCards(start());
        idleUntil(() -> fragment.binding.cardsList.getAdapter().getItemCount() == 2);

        // Row 0 is "Work"; its delete button opens a confirmation dialog, which the next lines
        // accept.
        list(fragment).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteCardButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> fragment.binding.cardsList.getAdapter().getItemCount() == 1);

        // After the delete only "Home" is left, both in the list and on the backend.
        assertEquals("Home", alias(list(fragment), 0));
        assertEquals(1, backendCards().size());
        assertEquals("0010087654321", backendCards().get(0).getCode());
    }

    @Test
    public void renamingACardStoresTheNewNameOnTheBackendAndInTheList() throws Exception {
        new DeviceIdentity(context).cache.writeValue("token-1", "PREFERENCES_KEY_GCM_TOKEN");
        new CardsCache(context).addCard(onBackend("Work", "0010012345678"));
        CardFragment fragment = openCards(start());
        idleUntil(() -> fragment.binding.cardsList.getAdapter().getItemCount() == 1);

        list(fragment).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editCardButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The name field is found by searching the dialog's views rather than by a fixed child
        // path.
        findEditText(dialog.getWindow().getDecorView()).setText("School");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait is on the cache; the extra idle lets the list rebind before its row is read.
        idleUntil(() -> "School".equals(new CardsCache(context).getCards().get(0).getAlias()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("School", backendCards().get(0).getAlias());
        assertEquals("School", alias(list(fragment), 0));
    }

    @Test
    public void deletingACardTheBackendDoesNotKnowShowsTheErrorAndKeepsIt() throws Exception {
        new DeviceIdentity(context).cache.writeValue("token-1", "PREFERENCES_KEY_GCM_TOKEN");
        Card known = onBackend("Work", "0010012345678");
        new CardsCache(context).addCard(known);
        CardFragment fragment = openCards(start());
        idleUntil(() -> fragment.binding.cardsList.getAdapter().getItemCount() == 1);
        // Id 99999 belongs to no card on the backend.
        Card unknown = new Card(99999L, "Gone", "0010011111111", "Abono", null, "A", device);

        // The dialog's click handler is called directly, as if the positive button of a delete
        // confirmation had been pressed for this card at position 1.
        new app.ui2.DialogClickHandler(fragment, 1, unknown).onClick(null, DialogInterface.BUTTON_POSITIVE);
        // The request is over once the loading indicator is hidden.
        idleUntil(() -> fragment.binding.loadingProgress.getVisibility() == View.GONE);

        // An error dialog is showing, and neither the list nor the backend lost a card.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, fragment.binding.cardsList.getAdapter().getItemCount());
        assertEquals(1, backendCards().size());
    }

    @Test
    public void theLegacyCardsMigrationKeepsTheCurrentCardsOnTheBackend() throws Exception {
        onBackend("Legacy", "0010012345678");
        // A card number is written to the legacy preferences file under PREFERENCES_KEY_CARD, and
        // a card with the same code already exists on the backend.
        PreferencesCache legacy = new PreferencesCache(context, "com.calrofen.interurbanos.madrid.CARD_PREFERENCES_FILE");
        legacy.writeValue("0010012345678", "PREFERENCES_KEY_CARD");
        MainActivity activity = start();

        tapCardTab(activity);
        // The migration is over once the legacy key has been cleared.
        idleUntil(() -> legacy.readString("PREFERENCES_KEY_CARD") == null);
        shadowOf(Looper.getMainLooper()).idle();

        // The backend still holds one card for the device, so migrating the number did not add a
        // second one.
        assertEquals(1, backendCards().size());
        assertEquals(R.id.addCardScreen, activity.navController.getCurrentDestination().getId());
    }
}
