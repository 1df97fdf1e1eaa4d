/*
 * Delivers the service-map load result to its list fragment: success hides the loader and shows
 * the maps, while an error response or failure shows a network alert instead.
 */
package maplist

import api.ApiCallback
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.ServiceMapsData
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse
import com.calrofen.interurbanos.presentation.servicemap.servicemaplist.ServiceMapListFragment

/** Result of the service-map list's load: the maps, or a network error alert. */
class ServiceMapsCallback(private val fragment: ServiceMapListFragment) : ApiCallback {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(`object`: Any?) {
        // Nothing is shown once the fragment's view is gone.
        if (fragment.view == null) return
        fragment.hideLoading()
        // A result that is not a list shows an empty one.
        fragment.showServiceMaps((`object` as? List<ServiceMapsData>).orEmpty())
    }

    override fun onError(response: ErrorResponse?) = onFailure()

    override fun onFailure() {
        if (fragment.view == null) return
        fragment.hideLoading()
        fragment.showAlert(fragment.getString(R.string.error_network), null, null)
    }
}
