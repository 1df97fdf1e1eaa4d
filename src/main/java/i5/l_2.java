// Plainest shape of a library future listener, named only by app.lambdas.CaptureLambda's onError (kind 4).
package i5;

public final class l_2 {
    public Settable B;

    /** The future the branch completes. */
    public interface Settable {
        boolean isDone();

        boolean cancel(boolean mayInterrupt);

        boolean k(Throwable error);
    }
}
