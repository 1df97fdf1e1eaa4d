/*
 * Provides a single shared key object through INSTANCE, as the class holds no state.
 */
package coroutines.context;

import kotlin.coroutines.CoroutineContext.Key;

/**
 * Singleton {@link Key}.
 */
public final class InterceptorKey implements Key {
    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
