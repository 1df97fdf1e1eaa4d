package app.ui.holder;

import app.binding.NewsItemBinding;

import o4.i1_2;

/**
 * Keeps the binding; its rootLayout is the view given to the superclass.
 */
public final class ItemHolder extends i1_2 {
    public final NewsItemBinding binding;

    public ItemHolder(NewsItemBinding newsItemBinding) {
        super(newsItemBinding.rootLayout);
        this.binding = newsItemBinding;
    }
}
