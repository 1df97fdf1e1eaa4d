/*
 * Suspends while collecting the source flow, which must be a MutableEventSource, into
 * ItemsCollector with a fresh list, the state and index 2.
 */
package flows

import kotlinx.coroutines.CoroutineScope
import state.MutableValue

class SuggestionsCollector(
    val source: EventSource,
    val state: MutableValue
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val localList = ArrayList<Any?>()
        (source as MutableEventSource).flow.collect(ItemsCollector(localList, state, 2))
    }
}
