/*
 * Marks context elements that intercept continuations and carries a fixed index constant.
 */
package coroutines.context;

public interface ContinuationInterceptor extends Element {
    int KEY_INDEX = 0;
}
