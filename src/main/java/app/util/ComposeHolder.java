/*
 * Modifier element that only carries the grid state it was built with.
 */
package app.util;

import modifiers.Element;

public final class ComposeHolder implements Element {
    public final GridState state;

    public ComposeHolder(GridState state) {
        this.state = state;
    }
}
