package coroutines.context;

/**
 * Element of the coroutine context.
 *
 */
public interface Element extends CoroutineContext {
    /**
     * Key of this element.
     */
    CoroutineContextKey getKey();
}
