// Plainest shape of a library task waiter, named only by app.state.TaggedHolder's crash branch.
package bc;

import java.util.concurrent.TimeoutException;

public final class z_2 {
    private z_2() {
    }

    public static Object a(fa.o_2 task) throws TimeoutException {
        return task.result;
    }
}
