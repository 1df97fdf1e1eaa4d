package coroutines.context;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

/**
 * Context for the coroutine, made of [Element] instances identified by their key.
 */
public interface CoroutineContext {
    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation].
     */
    Object fold(Object initial, Function2 operation);

    /**
     * Returns a context without the element with the specified [key].
     */
    CoroutineContext minusKey(Key key);

    /**
     * Returns a context combining this context and the other [context].
     */
    CoroutineContext plus(CoroutineContext context);

    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    Element get(Key key);
}
