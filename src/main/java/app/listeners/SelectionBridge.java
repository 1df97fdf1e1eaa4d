/*
 * Adapts SelectionBase to a SelectionHost: the constructor passes 6 and the host to the base
 * class, and each select or deselect position is handed to the matching static SelectionHost
 * method.
 */
package app.listeners;

import selection.SelectionBase;

public final class SelectionBridge extends SelectionBase {
    public final SelectionHost owner;

    public SelectionBridge(SelectionHost selectionHost) {
        super(6, selectionHost);
        this.owner = selectionHost;
    }

    @Override
    public final void onSelect(int position) {
        SelectionHost.select((SelectionHost) this.owner, (int)position);
    }

    @Override
    public final void onDeselect(int position) {
        SelectionHost.deselect((SelectionHost) this.owner, (int)position);
    }
}
