/*
 * Base for read-only lists in which the index-based mutators throw UnsupportedOperationException,
 * while equals, hashCode, indexOf and lastIndexOf follow the List contract by walking iterators.
 * Forward iteration comes from an s.o_2 built with tag 7. List iterators and sub-lists are
 * ReadOnlyListIterator and ReadOnlySubList views that read elements back through get, so a
 * subclass's count() and get() drive everything here.
 */
package app.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;
import s.o_2;

public abstract class ReadOnlyList extends ReadOnlyCollection implements List {
    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof List)) {
            return false;
        } else {
            Collection otherCollection = (Collection) other;
            Intrinsics.checkNotNullParameter(otherCollection, "other");
            // Sizes are compared first, so the loop can call otherIterator.next() without
            // hasNext(): both sides hold the same number of elements.
            if (this.size() == otherCollection.size()) {
                Iterator otherIterator = otherCollection.iterator();
                Iterator ownIterator = this.iterator();

                while (ownIterator.hasNext()) {
                    // areEqual treats two nulls as equal and otherwise uses equals, so [null]
                    // equals another [null].
                    if (!Intrinsics.areEqual(ownIterator.next(), otherIterator.next())) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        Iterator iterator = this.iterator();

        int elementHash;
        int hash;
        // Starts at 1 and folds in each element as hash * 31 + elementHash, with null counting as
        // 0, so equal lists hash alike. For example, a single element with hash 5 gives 31 * 1 + 5
        // = 36.
        for (hash = 1; iterator.hasNext(); hash = hash * 31 + elementHash) {
            Object element = iterator.next();
            if (element != null) {
                elementHash = element.hashCode();
            } else {
                elementHash = 0;
            }
        }

        return hash;
    }

    @Override
    public int indexOf(Object element) {
        Iterator iterator = this.iterator();

        // Returns the position of the first match, or -1 after a full pass finds none.
        for (int index = 0; iterator.hasNext(); ++index) {
            if (Intrinsics.areEqual(iterator.next(), element)) {
                return index;
            }
        }

        return -1;
    }

    @Override
    public Iterator iterator() {
        return new o_2(7, this);
    }

    @Override
    public int lastIndexOf(Object element) {
        // Starting the cursor at the end and scanning backward makes the first match found the
        // last one in the list.
        ListIterator iterator = this.listIterator(this.size());

        do {
            if (!iterator.hasPrevious()) {
                return -1;
            }
        } while (!Intrinsics.areEqual(iterator.previous(), element));

        // After previous() returns the match, the cursor sits on that element, so nextIndex() is
        // its index. For example, searching [x, y, x] for x steps from 3 to 2 and returns 2.
        return iterator.nextIndex();
    }

    @Override
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        // Returns a view that reads through this list with an index offset rather than a copy.
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
