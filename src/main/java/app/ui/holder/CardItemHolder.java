/*
 * Wraps a StopItemBinding as a RecyclerView view holder, rooted at its getRootLayout() view and
 * keeping the binding for later view access.
 */
package app.ui.holder;

import app.binding.StopItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CardItemHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public final StopItemBinding binding;

    public CardItemHolder(StopItemBinding stopItemBinding) {
        super(stopItemBinding.getRootLayout());
        this.binding = stopItemBinding;
    }
}
