/*
 * Turns an adapted HTTP call into the result of a Kotlin suspend function. adapt takes the
 * continuation from the last argument and either enqueues the call behind a cancellable resumer or
 * awaits it through awaitResult. Non-fatal failures go back into the continuation.
 */
package app.net.adapter

import androidx.fragment.app.ContinuationCallback
import coroutines.CancellableResumer
import extensions.awaitResult
import extensions.resumeWithError
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import util.CallFactory

/**
 * ServiceMethod adapting calls through a [CallAdapter] to an [ApiCall].
 */
class SuspendServiceMethod(
    requestFactory: RequestFactory,
    callFactory: CallFactory,
    responseConverter: ResponseConverter<*>,
    val callAdapter: CallAdapter<*>,
    val isSuspend: Boolean
) : ServiceMethod<Any>(requestFactory, callFactory, responseConverter) {

  override fun adapt(call: RequestCall, args: Array<out Any>): Any? {
    @Suppress("UNCHECKED_CAST")
    val apiCall = callAdapter.adapt(call) as ApiCall<Any>
    @Suppress("UNCHECKED_CAST")
    val continuation = args[args.size - 1] as Continuation<Any?>
    try {
      if (isSuspend) {
        @Suppress("UNCHECKED_CAST")
        val unitCall = apiCall as ApiCall<Unit?>
        // Suspend until the enqueued call answers; cancelling the coroutine cancels the call.
        val resumer = CancellableResumer(1, continuation.intercepted())
        // Cancellation is prepared and its handler registered before enqueue, so the handler is in
        // place before the request can answer.
        resumer.prepareCancellation()
        resumer.invokeOnCancellation(CallCancelHandler(unitCall))
        unitCall.enqueue(ContinuationCallback(1, resumer))
        return resumer.getResult()
      }
      return apiCall.awaitResult(continuation)
    } catch (e: VirtualMachineError) {
      throw e
    } catch (e: ThreadDeath) {
      throw e
    } catch (e: LinkageError) {
      throw e
    } catch (e: Throwable) {
      // Hand the failure to the coroutine and suspend.
      resumeWithError(e, continuation)
      // COROUTINE_SUSPENDED tells the caller that the outcome arrives only through the
      // continuation.
      return COROUTINE_SUSPENDED
    }
  }
}
