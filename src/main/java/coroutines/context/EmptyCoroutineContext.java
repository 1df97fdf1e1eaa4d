/*
 * Provides a shared context with no elements. Lookups return null, fold returns the initial value
 * unchanged, and removing a key returns the same empty instance.
 */
package coroutines.context;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

import java.io.Serializable;

/**
 * An empty coroutine context.
 */


public final  class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE;

    public Element get(Key key) {
        return null;
    }

    public Object fold(Object initial, Function2 operation) {
        return initial;
    }

    /**
     * Adding to the empty context returns the other context itself, so empty plus c is c.
     */
    public CoroutineContext plus(CoroutineContext context) {
        return (CoroutineContext) context;
    }

    public CoroutineContext minusKey(Key key) {
        return (CoroutineContext) this;
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }

    static {
        // INSTANCE is assigned in the static initializer, so it is set before any caller can read
        // it.
        EmptyCoroutineContext instance = new EmptyCoroutineContext();
        INSTANCE = instance;
    }
}
