package app.net.adapter

import retrofit2.Call

/**
 * Cancels the call when the waiting coroutine is cancelled.
 */
class CallCancelHandler(val call: Call<*>) : (Throwable?) -> Unit {
  /**
   * The cause is ignored; every cancellation cancels the call.
   */
  override fun invoke(throwable: Throwable?): Unit {
    call.cancel()
  }
}
