package presenter

import android.content.Context
import api.ApiCallback
import api.ApiClient
import api.CallbackWrapper
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse
import retrofit2.Call
import retrofit2.Callback

/**
 * Holds the client the service-map transport list loads the service maps through, and what a tap
 * on a transport hands its service id to.
 */
class TransportListPresenter(val context: Context, val repository: ApiClient) {
    var onServiceSelected: ((Int) -> Any?)? = null
}

/** Enqueues the call and hands a successful body to [onSuccess]; errors and failures are dropped. */
@Suppress("UNCHECKED_CAST")
fun <T> Call<T>.subscribe(onSuccess: (T) -> Unit) {
    enqueue(CallbackWrapper(object : ApiCallback {
        override fun onSuccess(`object`: Any?) {
            if (`object` != null) onSuccess(`object` as T)
        }

        override fun onError(response: ErrorResponse?) {}

        override fun onFailure() {}
    }) as Callback<T>)
}
