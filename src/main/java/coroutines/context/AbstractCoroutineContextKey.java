package coroutines.context;

import functions.ItemClickListener;

import keys.KeyCast;

public /* open */ abstract class AbstractCoroutineContextKey implements CoroutineContextKey {
    /**
     * Always a key that is not an AbstractCoroutineContextKey: if C is based on B and B on A, C
     * stores A.
     */
    public final CoroutineContextKey topKey;
    public final ItemClickListener keyClass;

    public AbstractCoroutineContextKey(CoroutineContextKey baseKey, KeyCast safeCast)
    {
        super();
        this.keyClass = safeCast;
        // Nested keys resolve to the top-most base key
        topKey = (CoroutineContextKey)( (baseKey instanceof AbstractCoroutineContextKey) ? ((AbstractCoroutineContextKey)baseKey).topKey : baseKey );
    }
}
