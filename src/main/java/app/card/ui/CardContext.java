/*
 * Holds a card repository and a registration error handler together, both fixed when the object is
 * constructed.
 */
package app.card.ui;

public final class CardContext {

    public final CardRepository manager;
    public final RegistrationErrorHandler callback;

    public CardContext(CardRepository manager, RegistrationErrorHandler callback) {

        this.manager = manager;
        this.callback = callback;
    }
}
