/*
 * Holds a key's cast function and resolves the base key it belongs to.
 */
package coroutines.context;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function1;

public /* open */ abstract class AbstractCoroutineContextKey implements Key {
    /**
     * Only one level of baseKey is read, but that key's topKey was already resolved in its own
     * constructor, so chains of any depth end at the root; a plain Key is kept as given.
     */
    public final Key topKey;
    public final Function1 keyClass;

    public AbstractCoroutineContextKey(Key baseKey, Function1 safeCast)
    {
        super();
        this.keyClass = safeCast;
        // Nested keys resolve to the top-most base key
        topKey = (Key)( (baseKey instanceof AbstractCoroutineContextKey) ? ((AbstractCoroutineContextKey)baseKey).topKey : baseKey );
    }
}
