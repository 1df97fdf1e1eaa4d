package coroutines.context;

/**
 * Continuation of a coroutine that returns value of type `T`.
 */
public interface Continuation<T> {
    /**
     * The context of this continuation.
     */
    CoroutineContext getContext();

    /**
     * Resumes the execution with the given result.
     */
    void resumeWith(Object result);
}
