/*
 * Holds the suspended state of Closeable2.awaitLifecycle and resumes it: invokeSuspend stores the
 * result, sets label's top bit and calls awaitLifecycle again with this continuation.
 */
package app.imageloader

import androidx.lifecycle.p_2
import coroutines.ContinuationBase
import coroutines.context.Continuation
import kotlin.jvm.internal.x_2
import support.Closeable2

class ResumeContinuation(completion: Continuation<Any?>?) : ContinuationBase(completion) {

    var ref: x_2? = null

    var result: Any? = null

    var label = 0

    var owner: p_2? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return Closeable2.awaitLifecycle(null, this)
    }
}
