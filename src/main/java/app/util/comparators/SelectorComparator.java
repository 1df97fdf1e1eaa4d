package app.util.comparators;

import java.util.Comparator;

import functions.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import comparisons.BoundaryReflection;

/**
 * Compares by each selector's value in turn, and the first non-zero result wins. With no
 * selectors, every pair is equal.
 */
public final class SelectorComparator implements Comparator {
    public final ItemClickListener[] selectors;

    public SelectorComparator(ItemClickListener[] selectorArray) {
        this.selectors = selectorArray;
    }

    @Override
    public final int compare(Object a, Object b) {
        ItemClickListener[] $selectors = selectors;
        Intrinsics.checkNotNullParameter($selectors, "$selectors");
        int cmp = 0;
        for (ItemClickListener selector : $selectors) {
            // Each selector must return a Comparable, or the cast throws ClassCastException.
            cmp = BoundaryReflection.compareValues((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
            if (cmp != 0) {
                break;
            }
        }
        return cmp;
    }
}
