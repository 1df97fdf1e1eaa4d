// Stand-in for Remote Config's continuation after the defaults are stored: ends in an empty result.
package ec;

import tasks.Continuation;
import tasks.Task;

/** Finishes with no value. */
public final class a_2 implements Continuation {
    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object value) {
        return new Task(null, null);
    }
}
