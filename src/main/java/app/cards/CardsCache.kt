/*
 * Stores the user's cards as one JSON list in a preferences store, plus a single card under an
 * older key and a notification expiration date. addCard reads the list through getCards, replaces
 * any card with the same code or appends, and writes the whole list back. getCards turns any read
 * or parse failure into null. The preferences field must be set, by the Context constructor or
 * directly, before any method runs.
 */
package app.cards

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.calrofen.interurbanos.data.model.Card
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import com.google.gson.Gson

/**
 * CardsCache is responsible for saving and getting the cards
 * associated with this user
 */
class CardsCache {

    /**
     * Left unset by the no-argument constructor; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: PreferencesCache

    constructor(context: Context) {
        this.preferences = PreferencesCache(
                context,
                "com.calrofen.interurbanos.madrid.USER_CARDS")
    }

    constructor()

    fun addCard(card: Card) {

        var cards: ArrayList<Card>? = getCards()

        if (cards !== null) {

            // A card with the same code is replaced: for stored [A(1), B(2)] and a new B'(2), the
            // list becomes [A(1), B'(2)].
            for (arrayCard in cards) {

                if (arrayCard.code == card.code) {
                    // The break right after remove ends the loop, so the iterator never advances
                    // over the changed list.
                    cards.remove(arrayCard)
                    break
                }
            }

            cards.add(card)
        } else {

            // A null from getCards, which also covers unreadable JSON, starts a fresh list, so the
            // stored value is overwritten.
            cards = arrayListOf(card)
        }

        val json: String = Gson().toJson(cards)

        preferences.writeValue(json, "PREFERENCES_KEY_CARDS")
        preferences.writeValue(
                "2",
                "PREFERENCES_KEY_CARD_VERSION")
    }

    /**
     * Keeps the single card of the old storage (PREFERENCES_KEY_CARD); null removes it.
     */
    fun setCard(card: Card?) {
        if (card == null) {
            preferences.context.getSharedPreferences(preferences.prefsName, 0).edit()
                    .remove("PREFERENCES_KEY_CARD")
                    .commit()
        } else {
            preferences.writeValue(Gson().toJson(card), "PREFERENCES_KEY_CARD")
        }
    }

    fun setNotificationExpiration(expirationString: String?) {

        if (expirationString != null) {

            val parsedExpiration: Date? = SimpleDateFormat("yyyy-MM-dd").parse(expirationString)

            // Stays null when no date is stored or it fails to parse, and then the new value is
            // always written.
            var currentExpiration: Date? = null

            try {

                val currentExpirationString = preferences.readString(
                        "PREFERENCES_KEY_NOTIFICATION_EXPIRATION_DATE") as String

                currentExpiration = SimpleDateFormat("yyyy-MM-dd").parse(currentExpirationString)
            } catch (ex: Exception) {
            }

            // Keep the current expiration date unless the provided one is later
            if (currentExpiration != null && parsedExpiration!! <= currentExpiration) {

                return
            }

            preferences.writeValue(
                    expirationString,
                    "PREFERENCES_KEY_NOTIFICATION_EXPIRATION_DATE")
        } else {

            // A null argument removes the stored date, and commit writes the change synchronously.
            preferences.context.getSharedPreferences(preferences.prefsName, 0).edit()
                    .remove("PREFERENCES_KEY_NOTIFICATION_EXPIRATION_DATE")
                    .commit()
        }
    }

    fun getCards(): ArrayList<Card>? {

        val gson = Gson()
        // The anonymous TypeToken subclass keeps the ArrayList<Card> element type, so Gson builds
        // Card objects rather than maps.
        val listOfCardsType: Type = object : TypeToken<ArrayList<Card>>() {}.type

        return try {

            // A missing value fails the String cast and, like malformed JSON, is caught and
            // returned as null.
            val json = preferences.readString("PREFERENCES_KEY_CARDS") as String

            gson.fromJson(json, TypeToken.get(listOfCardsType)) as ArrayList<Card>?
        } catch (ex: Exception) {
            null
        }
    }
}
