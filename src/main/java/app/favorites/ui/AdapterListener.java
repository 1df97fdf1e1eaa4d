package app.favorites.ui;

/**
 * An adapter whose rows the user can drag: told of each move and of the drop that ends a drag.
 */
public interface AdapterListener {
    void onItemMove(int from, int to);

    void onItemDropped();
}
