/*
 * Runs as a callback that takes a possible cause, which the body never reads. Index 0 only unlocks
 * the mutex with the waiter's cell, and any other index sets the owner first.
 */
package sync

class CancelResumeAction(
    val mutex: MutexImpl,
    val waiter: Waiter,
    val index: Int
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        when (index) {
            0 -> mutex.unlock(waiter.cell)
            else -> {
                // record the waiter as owner before releasing
                MutexImpl.h.set(mutex, waiter.cell)
                mutex.unlock(waiter.cell)
            }
        }
    }
}
