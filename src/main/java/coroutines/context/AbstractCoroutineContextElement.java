/*
 * Implements a context holding exactly one element, whose key is fixed at construction and
 * returned by getKey. Lookup and key removal are handed to static AppPreferences helpers together
 * with this element, and combining with another context is handed to NavigationHelper.plus.
 */
package coroutines.context;

import functions.Operation;

import navigation.NavigationHelper;

import preferences.AppPreferences;

/**
 * This class represents an element of the [CoroutineContext] with a fixed key.
 */
public /* open */ abstract class AbstractCoroutineContextElement implements Element {
    public AbstractCoroutineContextElement(CoroutineContextKey key){
        this.key = key;
    }

    public /* override */  Element get(CoroutineContextKey key) {
        return AppPreferences.get((Element) this, key);
    }



    /**
     * The operation runs exactly once, on the initial value and this element, because the element
     * is the whole context.
     */
    public final /* override */  Object fold(Object o, Operation operation) {
        return operation.invoke(o, this);
    }


    public /* override */  CoroutineContext minusKey(CoroutineContextKey key) {
        return AppPreferences.minusKey((Element) this, key);
    }

    public final /* override */  CoroutineContext plus(CoroutineContext context) {
        return NavigationHelper.plus((CoroutineContext) this, context);
    }

    public final CoroutineContextKey key;


    public final CoroutineContextKey getKey() {
        return key;
    }
}
