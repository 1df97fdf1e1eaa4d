/*
 * Continuation state for GridState.scroll. It keeps the resume value and sets the sign bit of
 * label so that scroll, called again with this object, can tell a resumption from a fresh call.
 * L$0 to L$2 keep the values that scroll stores across suspension.
 */
package app.util;

import coroutines.ContinuationBase;

import functions.Callable2;

import scrolling.MutationPriority;

public final class SuspendStep extends ContinuationBase {
    public GridState L$0;
    public MutationPriority L$1;
    public Callable2 L$2;
    public Object result;
    public int label;
    public final GridState this$0;

    public SuspendStep(GridState gridState, yh.e_2 continuation) {
        super(continuation);
        this.this$0 = gridState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.scroll(null, null, this);
    }
}
