package fragment.listeners;

import callback.CameraIdleCallback;

/**
 * Pairs a map fragment with an index; this class only stores them.
 */
public final class FragmentCallback implements CameraIdleCallback {
    public final int index;
    public final BaseGmsMapFragment owner;

    public FragmentCallback(BaseGmsMapFragment baseGmsMapFragment, int i) {
        this.index = i;
        this.owner = baseGmsMapFragment;
    }
}
