package coroutines.context;

/**
 * Singleton {@link CoroutineContextKey}.
 */
public final class InterceptorKey implements CoroutineContextKey {
    /**
     * The class holds no state, so every user shares this one instance.
     */
    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
