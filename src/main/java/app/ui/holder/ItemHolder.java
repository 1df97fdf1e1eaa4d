/*
 * View holder rooted at a NewsItemBinding's rootView, keeping the binding so callers can reach its
 * child views.
 */
package app.ui.holder;

import app.binding.NewsItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final NewsItemBinding binding;

    public ItemHolder(NewsItemBinding newsItemBinding) {
        super(newsItemBinding.rootView);
        this.binding = newsItemBinding;
    }
}
