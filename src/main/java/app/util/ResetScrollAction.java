/*
 * Suspendable block that resets a grid's scroll state inside a scroll context. create makes a
 * fresh copy carrying the same grid, index and offset, and invoke runs that copy at once. The body
 * moves the scroll position to the stored index and offset and clears its owner. It then empties
 * the placement tracker's item info and key map and asks the remeasurer to remeasure, skipping
 * either holder while its state is still null.
 */
package app.util;

import app.collections.EmptyMapping;

import core.VoidResult;

import coroutines.SuspendBlock;

import functions.Callable2;

import measure.Remeasurer;

import navigation.NavigationHelper;

import scrollscope.ScrollContext;

public final class ResetScrollAction extends SuspendBlock implements Callable2 {
    public final int $columnsInRow;
    public final int $totalItemsCount;
    public final GridState this$0;

    public ResetScrollAction(GridState gridState, int i, int i2, yh.e_2 continuation) {
        super(2, continuation);
        this.this$0 = gridState;
        this.$totalItemsCount = i;
        this.$columnsInRow = i2;
    }

    @Override
    public final yh.e_2 create(Object obj, yh.e_2 continuation) {
        int i = this.$totalItemsCount;
        int i2 = this.$columnsInRow;
        return new ResetScrollAction(this.this$0, i, i2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetScrollAction) create((ScrollContext) obj, (yh.e_2) obj2)).invokeSuspend(VoidResult.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NavigationHelper.checkResult(obj);
        GridState gridState = this.this$0;
        Session scrollPosition = gridState.scrollPosition;
        // The first stored value becomes the scroll index and the second the offset; setSize
        // throws on a negative index and writes only values that differ.
        scrollPosition.setSize(this.$totalItemsCount, this.$columnsInRow);
        scrollPosition.owner = null;
        PlacementTracker tracker = (PlacementTracker) gridState.placementTrackerState.getValue();
        if (tracker != null) {
            tracker.itemInfo.clear();
            tracker.keyIndexMap = EmptyMapping.EMPTY;
            // -1 lies outside the valid index range, so no first visible index remains recorded.
            tracker.firstVisibleIndex = -1;
        }
        Remeasurer remeasurer = (Remeasurer) gridState.remeasurerState.getValue();
        if (remeasurer != null) {
            remeasurer.forceRemeasure();
        }
        return VoidResult.VALUE;
    }
}
