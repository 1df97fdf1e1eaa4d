package app.lists;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.favorites.ui.AdapterListener;

/**
 * Drag-to-reorder for a list whose adapter is an AdapterListener: rows move up and down while
 * dragged (no swipe, no long-press start), and the adapter hears the drop. index is the position
 * the current drag started from, -1 when none.
 */
public abstract class ListCallback extends ItemTouchHelper.Callback {
    public int index = -1;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (index == -1) {
            index = viewHolder.getAdapterPosition();
        }
        ((AdapterListener) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (index != -1) {
            index = -1;
            ((AdapterListener) recyclerView.getAdapter()).onItemDropped();
        }
    }
}
