// Stand-in for the consent SDK's lazy component holder.
package consentcore;

import java.util.function.Supplier;

/** Creates its value on first use. */
public final class LazyInstance {
    private final Supplier<Object> factory;
    private Object value;

    public LazyInstance(Supplier<Object> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
