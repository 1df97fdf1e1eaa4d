/*
 * Compares two objects by a list of key selectors, trying each in array order and stopping at the
 * first key that differs, so earlier selectors take priority.
 */
package app.util.comparators;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.comparisons.ComparisonsKt;

public final class SelectorComparator implements Comparator {
    public final Function1[] selectors;

    public SelectorComparator(Function1[] selectorArray) {
        this.selectors = selectorArray;
    }

    @Override
    public final int compare(Object a, Object b) {
        Function1[] $selectors = selectors;
        Intrinsics.checkNotNullParameter($selectors, "$selectors");
        int cmp = 0;
        for (Function1 selector : $selectors) {
            // compareValues places a null key before any non-null key; an empty selector array
            // returns 0, so all objects compare equal.
            cmp = ComparisonsKt.compareValues((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
            if (cmp != 0) {
                break;
            }
        }
        return cmp;
    }
}
