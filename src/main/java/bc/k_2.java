// Plainest shape of a library crash task, named only by app.state.TaggedHolder's crash branch.
package bc;

import n1.x0_2;

public final class k_2 {
    public k_2(n_2 controller, long time, Throwable throwable, Thread thread, x0_2 settings) {
    }
}
