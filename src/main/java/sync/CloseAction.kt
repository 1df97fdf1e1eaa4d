/*
 * For index 0, it unlocks the channel, cast to MutexImpl, with the receiver. Otherwise it
 * terminates the receiver as a StopFlowCollector while synchronized on the channel.
 */
package sync

import collectors.StopFlowCollector
import guard.GuardedResource

class CloseAction(
    val channel: Any,
    val index: Int,
    val receiver: Any?
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        when (index) {
            0 -> (channel as MutexImpl).unlock(receiver)
            else -> {
                val collector = receiver as StopFlowCollector
                synchronized(channel as GuardedResource) { collector.terminate() }
            }
        }
    }
}
