/*
 * Keeps a stop item's view binding with the RecyclerView holder built on its root layout.
 */
package ui;

import app.binding.StopItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final StopItemBinding item;

    public ItemHolder(StopItemBinding item) {
        super(item.getRootLayout());
        this.item = item;
    }
}
