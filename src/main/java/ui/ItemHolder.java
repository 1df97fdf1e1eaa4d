package ui;

import app.binding.StopItemBinding;

import o4.i1_2;

/**
 * Keeps the stop item binding so its views stay reachable.
 */
public final class ItemHolder extends i1_2 {
    public final StopItemBinding item;

    public ItemHolder(StopItemBinding item) {
        super(item.getRootLayout());
        this.item = item;
    }
}
