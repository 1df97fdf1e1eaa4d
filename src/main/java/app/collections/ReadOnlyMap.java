/*
 * Base for read-only maps in which put, putAll, remove and clear throw
 * UnsupportedOperationException. Other methods cast this to m0.c_2, whose field C serves as the
 * size and which supplies get and containsKey. entrySet and keySet are m0.k_2 views built with
 * tags 0 and 1, and values is an m0.m_2 view. containsValue, hashCode and toString all work from
 * the entry set.
 */
package app.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReadOnlyMap implements Map, gi.a_2 {
   @Override
   public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean containsValue(Object value) {
        // A linear scan over the entries that stops at the first entry whose value areEqual to the
        // argument. A null argument therefore matches a null value, and an empty map returns
        // false.
        Set entries = this.entrySet();
        boolean empty = entries.isEmpty();
        boolean found = false;
        if (!empty) {
            Iterator iterator = entries.iterator();

            do {
                if (!iterator.hasNext()) {
                    return found;
                }
            } while (!Intrinsics.areEqual(((Map.Entry) iterator.next()).getValue(), value));

            found = true;
        }

        return found;
    }

    @Override
    public final Set entrySet() {
        m0.c_2 map = (m0.c_2) this;
        return new m0.k_2(map, 0);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else if (!(other instanceof Map)) {
            return false;
        } else {
            m0.c_2 map = (m0.c_2) this;
            Map otherMap = (Map) other;
            int otherSize = otherMap.size();
            // With equal sizes, finding every entry of the other map here with an equal value is
            // enough to prove the two maps equal.
            if (map.C != otherSize) {
                return false;
            }
            Iterable otherEntries = (Iterable) otherMap.entrySet();
            // An empty entry collection skips the loop, leaving result true, so two empty maps
            // compare equal.
            if (!(otherEntries instanceof Collection) || !((Collection) otherEntries).isEmpty()) {
                for (Object item : otherEntries) {
                    Map.Entry entry = (Map.Entry) item;
                    if (entry != null) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Object ownValue = map.get(key);
                        // A null value counts as a match only when this map really has the key, so
                        // {k=null} is not equal to a map without k. A null entry in the other map
                        // ends the loop with false.
                        if (Intrinsics.areEqual(value, ownValue) && (ownValue != null || map.containsKey(key))) {
                            continue;
                        }
                    }
                    return false;
                }
            }
            return result;
        }
    }

    @Override
    public final int hashCode() {
        // Delegates to the entry set, so the result matches any map with the same entries whose
        // entry set hashes the same way.
        return this.entrySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return ((m0.c_2) this).C == 0;
    }

    @Override
    public final Set keySet() {
        m0.c_2 map = (m0.c_2) this;
        return new m0.k_2(map, 1);
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return ((m0.c_2) this).C;
    }

    @Override
    public final String toString() {
        int defaultMask = 24;
        // The entry set is joined by vh.p_2.A0 with ", " between items, "{" before and "}" after,
        // each item rendered through a p1.j_2 built from this map.
        return vh.p_2.A0(this.entrySet(), ", ", "{", "}", new p1.j_2(15, this), defaultMask);
    }

    @Override
    public final Collection values() {
        m0.c_2 map = (m0.c_2) this;
        return new m0.m_2(map);
    }
}
