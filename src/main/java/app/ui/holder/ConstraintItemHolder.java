/*
 * View holder for a TimeListItemBinding, rooted at its rootLayout view and keeping the binding.
 */
package app.ui.holder;

import app.binding.TimeListItemBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintItemHolder extends RecyclerView.ViewHolder {
    public final TimeListItemBinding binding;

    public ConstraintItemHolder(TimeListItemBinding timeListItemBinding) {
        // The cast requires rootLayout to be a ConstraintLayout; any other view throws
        // ClassCastException here.
        super((ConstraintLayout) timeListItemBinding.rootLayout);
        this.binding = timeListItemBinding;
    }
}
