package coroutines.context;

import kotlin.coroutines.CoroutineContext.Key;

/**
 * Element of the coroutine context.
 *
 */
public interface Element extends CoroutineContext {
    /**
     * Key of this element.
     */
    Key getKey();
}
