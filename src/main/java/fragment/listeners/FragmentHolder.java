/*
 * Holds a single base map fragment reference, set once at construction.
 */
package fragment.listeners;

public final class FragmentHolder {
    public final BaseGmsMapFragment owner;

    public FragmentHolder(BaseGmsMapFragment baseGmsMapFragment) {
        this.owner = baseGmsMapFragment;
    }
}
