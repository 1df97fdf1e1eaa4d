// Plainest shape of a library data store, named only by app.lambdas.CaptureLambda's onError (kind 3).
package n3;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class j0_2 {
    public static final Object k = new Object();
    public static final Map<String, Object> j = new HashMap<>();
    public Sink g;

    public File c() {
        return null;
    }

    /** The store's message channel, which the branch hands the failure to. */
    public interface Sink {
        void k(Object message);
    }
}
