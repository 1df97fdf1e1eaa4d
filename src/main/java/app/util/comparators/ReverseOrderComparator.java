/*
 * Singleton comparator that swaps its operands before calling compareTo, so compare(1, 2) is
 * positive; reversed returns the natural-order singleton, and null arguments fail the Kotlin
 * checks.
 */
package app.util.comparators;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public final int compare(Object a, Object b) {
        Comparable comparable = (Comparable) a;
        Comparable comparable2 = (Comparable) b;
        Intrinsics.checkNotNullParameter(comparable, "a");
        Intrinsics.checkNotNullParameter(comparable2, "b");
        return comparable2.compareTo(comparable);
    }

    @Override
    public final Comparator reversed() {
        return NaturalOrderComparator.INSTANCE;
    }
}
