/*
 * Read-only set base giving Set-contract equality and hashing. equals compares sizes and then
 * containsAll. hashCode sums the element hashes with null counting as 0, so equal sets hash alike
 * whatever their iteration order.
 */
package app.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReadOnlySet extends ReadOnlyCollection implements Set {
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Set)) {
            return false;
        } else {
            Set otherSet = (Set) other;
            Intrinsics.checkNotNullParameter(otherSet, "other");
            // Because a set holds no duplicates, equal size plus containing every element of the
            // other set means both hold the same elements.
            return this.size() != otherSet.size() ? false : this.containsAll((Collection) otherSet);
        }
    }

    @Override
    public final int hashCode() {
        int hash = 0;

        int elementHash;
        Object element;
        // Addition is order-independent: elements hashing 3 and 4 give 7 in either order.
        for (Iterator iterator = this.iterator(); iterator.hasNext(); hash += elementHash) {
            element = iterator.next();
            if (element != null) {
                elementHash = element.hashCode();
            } else {
                elementHash = 0;
            }
        }

        return hash;
    }
}
