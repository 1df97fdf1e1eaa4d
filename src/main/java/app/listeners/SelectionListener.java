/*
 * Callback pair for a position being selected or deselected.
 */
package app.listeners;

public interface SelectionListener {
    void onSelect(int position);
    void onDeselect(int position);
}
