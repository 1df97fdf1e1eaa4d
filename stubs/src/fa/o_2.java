// Stand-in for Play services' Task (short name the code calls): a location answer that is already known when handed out.
package fa;

import java.util.concurrent.Executor;

/** A finished task; d is addOnSuccessListener. */
public final class o_2 {
    public final Object result;

    public o_2(Object result) {
        this.result = result;
    }

    /** Hands the result to the listener on the executor (an empty answer is a success with null, as the SDK gives). */
    public o_2 d(Executor executor, e_2 listener) {
        executor.execute(() -> listener.b(result));
        return this;
    }
}
