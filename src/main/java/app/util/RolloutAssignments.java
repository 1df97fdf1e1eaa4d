/*
 * List of items with a limit, used in two ways. As a bounded store, its assignments are read as
 * copies and replaced under the instance lock. As a plain result, it holds a start index in limit
 * together with an item list.
 */
package app.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RolloutAssignments {
    public final List items;
    public int limit;

    public RolloutAssignments() {
        this.items = new ArrayList<>();
        this.limit = 128;
    }

    /**
     * Returns an unmodifiable copy, so later changes to the store do not show through it.
     */
    public synchronized List getAssignments() {
        return Collections.unmodifiableList(new ArrayList<>(this.items));
    }

    public boolean hasCapacity() {
        return this.items.size() < this.limit;
    }

    /**
     * Clears first, then keeps only the first limit entries and logs how many were dropped; for
     * example, 130 entries with limit 128 keep 128 and report 2.
     */
    public synchronized boolean setAssignments(List list) {
        this.items.clear();
        if (list.size() > this.limit) {
            Log.w("FirebaseCrashlytics", "Ignored " + (list.size() - this.limit) + " entries when adding rollout assignments. Maximum allowable: " + this.limit, null);
            list = list.subList(0, this.limit);
        }
        return this.items.addAll(list);
    }

    /**
     * In this form limit carries a start index rather than a capacity, as measureRange uses it.
     */
    public RolloutAssignments(int limit, List spans) {
        Intrinsics.checkNotNullParameter(spans, "spans");
        this.limit = limit;
        this.items = spans;
    }

    public RolloutAssignments(ArrayList arrayList) {
        this.items = arrayList;
    }
}
