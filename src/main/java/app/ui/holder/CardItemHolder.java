package app.ui.holder;

import app.binding.StopItemBinding;

import o4.i1_2;

/**
 * Keeps the binding; getRootLayout() supplies the view given to the superclass.
 */
public final class CardItemHolder extends i1_2 {
    public static final int $stable = 0;
    public final StopItemBinding binding;

    public CardItemHolder(StopItemBinding stopItemBinding) {
        super(stopItemBinding.getRootLayout());
        this.binding = stopItemBinding;
    }
}
