/*
 * Owns the API client and the local stores for cards: a card cache, a separate preferences-backed
 * cache and the device identity. hasCards checks for saved cards, buildCard turns a balance
 * response into a Card tied to this device, and registerDevice sends the push token to the server
 * asynchronously. The outcome of that request goes to a RegisterCallback.
 */
package app.card.ui;

import android.content.Context;

import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPBalance;
import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPTitTemp;
import com.calrofen.interurbanos.data.model.Card;

import java.util.Collection;

import api.DefaultApiClient;
import app.cards.CardsCache;
import app.cards.DeviceIdentity;
import app.cards.PreferencesCache;
import kotlin.jvm.internal.Intrinsics;

public final class CardRepository {

    public final DefaultApiClient api;
    public final CardsCache preferenceCache;
    public final CardsCache cardCache;
    public final DeviceIdentity userCache;

    /**
     * Two distinct CardsCache instances are created: preferenceCache writes to its own named
     * preferences file, while cardCache uses the context constructor's storage.
     */
    public CardRepository(Context mContext, DefaultApiClient apiHelper) {
        api = apiHelper;
        CardsCache cacheManager = new CardsCache();
        cacheManager.preferences = new PreferencesCache(mContext,
                "com.calrofen.interurbanos.madrid.CARD_PREFERENCES_FILE");

        preferenceCache = cacheManager;
        cardCache = new CardsCache(mContext);
        userCache = new DeviceIdentity(mContext);
    }

    /**
     * A null card list and an empty one both count as having no cards.
     */
    public final boolean hasCards() {
        Collection<Card> cards = cardCache.getCards();
        return cards != null && !cards.isEmpty();
    }


    /**
     * Throws NullPointerException if the balance has no card code or no temporary title, or if the
     * device id is null; the Card id is left null.
     */
    public final Card buildCard(String name, TTPBalance balance) {
        String code = balance.getCardCode();
        Intrinsics.checkNotNull(code);
        TTPTitTemp titTemp = balance.getTitTemp();
        Intrinsics.checkNotNull(titTemp);
        String ticketType = titTemp.getName();
        String endDate = balance.getTitTemp().getFinishChargeDate();
        String validationZone = balance.getTitTemp().getValidityZones();
        String uniqueId = userCache.getDeviceId();
        Intrinsics.checkNotNullExpressionValue(uniqueId, "userCache.deviceId");

        return new Card(null, name, code, ticketType, endDate, validationZone, uniqueId);
    }

    public final void registerDevice(String token, RegistrationErrorHandler callback) {
            if (token != null) {

                String id = userCache.getDeviceId();
                RegisterCallback apiCallback = new RegisterCallback(callback, this, token);
                api.mainService.registerUser(id, token, "madrid", "Android")
                        .enqueue(apiCallback);

                return;
            }
            // A null token fails at once with a null cause and makes no network call.
            if (callback != null)
            callback.onRegisterError(null);

    }

    }
