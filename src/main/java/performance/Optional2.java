/*
 * Holds either no value or one non-null value, so callers check isPresent before calling getValue.
 */
package performance;

import java.util.NoSuchElementException;

public final class Optional2 {
    public final Object value;

    public Optional2() {
        this.value = null;
    }

    /**
     * Null is rejected here, so an empty instance can only come from the no-argument constructor.
     */
    public Optional2(Object object) {
        if (object == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = object;
    }

    /**
     * Throws NoSuchElementException when the instance is empty.
     */
    public final Object getValue() {
        Object object = this.value;
        if (object == null) {
            throw new NoSuchElementException("No value present");
        }
        return object;
    }

    public final boolean isPresent() {
        return this.value != null;
    }
}
