// Plainest shape of a library crash controller, named only by app.state.TaggedHolder's crash branch.
package bc;

public final class n_2 {
    public Worker e;

    /** The controller's background worker, which the crash branch hands its task to. */
    public interface Worker {
        fa.o_2 j(k_2 task);
    }
}
