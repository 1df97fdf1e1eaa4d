/*
 * A list base whose size() and remove(int) forward to the abstract getCount() and removeAt(int),
 * which each subclass implements.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

public abstract class ReadOnlyCountedList extends AbstractList implements List, kotlin.jvm.internal.markers.KMutableList {
    @Override
    public final Object remove(int index) {
        return this.removeAt(index);
    }

    @Override
    public final int size() {
        return this.getCount();
    }

    public abstract int getCount();

    public abstract Object removeAt(int index);
}
