/*
 * A list iterator over a ReadOnlyList that keeps the forward iteration of s.o_2 and adds backward
 * movement. Field C is the cursor and holds the index of the next element. add and set throw.
 */
package app.collections;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import s.o_2;

public final class ReadOnlyListIterator extends o_2 implements ListIterator {
   public final ReadOnlyList list;

    public ReadOnlyListIterator(ReadOnlyList list, int index) {
        super(7, list);
        this.list = list;
        // The start index is passed to gh.b_2.d together with the list's count() before it becomes
        // the cursor.
        gh.b_2.d(index, list.count());
        this.C = index;
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasPrevious() {
        return this.C > 0;
    }

    @Override
    public final int nextIndex() {
        return this.C;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            ReadOnlyList list = this.list;
            // The cursor is decremented before reading, so it ends on the element just returned.
            // For example, with C = 3 this returns get(2) and leaves C = 2.
            int index = this.C - 1;
            this.C = index;
            return list.get(index);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return this.C - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
