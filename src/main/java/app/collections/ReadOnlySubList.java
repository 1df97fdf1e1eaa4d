/*
 * A fixed window from fromIndex up to but excluding toIndex over a parent ReadOnlyList. It reads
 * elements by shifting indices by fromIndex, and its size is computed once at construction.
 */
package app.collections;

import java.util.RandomAccess;

import kotlin.jvm.internal.Intrinsics;

public final class ReadOnlySubList extends ReadOnlyList implements RandomAccess {
   public final int size;
   public final int fromIndex;
   public final ReadOnlyList parent;

    public ReadOnlySubList(ReadOnlyList list, int fromIndex, int toIndex) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        this.parent = list;
        this.fromIndex = fromIndex;
        // The range is passed to gh.b_2.e along with the parent's count before the size is derived
        // from it.
        gh.b_2.e(fromIndex, toIndex, list.count());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int count() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        int size = this.size;
        // The index is checked against the window, not the parent. With fromIndex 2 and toIndex 5
        // the size is 3, get(1) reads parent.get(3), and get(3) throws.
        if (index >= 0 && index < size) {
            ReadOnlyList parent = this.parent;
            int offset = this.fromIndex;
            return parent.get(offset + index);
        } else {
            throw new IndexOutOfBoundsException(j2.c_2.k("index: ", index, ", size: ", size));
        }
    }
}
