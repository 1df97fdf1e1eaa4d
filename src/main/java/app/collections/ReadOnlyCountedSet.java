/*
 * A set base whose size() forwards to the abstract getCount() that subclasses implement.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

public abstract class ReadOnlyCountedSet extends AbstractSet implements Set, kotlin.jvm.internal.markers.KMutableSet {
    @Override
    public final int size() {
        return this.getCount();
    }

    public abstract int getCount();
}
