package coroutines.context;

import functions.Operation;

/**
 * Context for the coroutine, made of [Element] instances identified by their key.
 */
public interface CoroutineContext {
    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation].
     */
    Object fold(Object initial, Operation operation);

    /**
     * Returns a context without the element with the specified [key].
     */
    CoroutineContext minusKey(CoroutineContextKey key);

    /**
     * Returns a context combining this context and the other [context].
     */
    CoroutineContext plus(CoroutineContext context);

    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    Element get(CoroutineContextKey key);
}
