/*
 * Shows a list of service-map routes in a fragment. onCreate builds a TransportListPresenter from
 * the application's networkClient. onViewCreated then calls showLoading and requests the service
 * maps for "madrid" through the presenter's repository API. It passes the received routes to
 * showRoutes along with the binding's recycler view. createBinding inflates fragment_service_list
 * and checks it first, so a layout that lacks an expected view fails at once.
 */
package com.calrofen.interurbanos.presentation.servicemap.transportlist

import app.binding.FrameRecyclerBinding
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.datastore.preferences.protobuf.o_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import app.ui2.BaseFragment
import presenter.TransportListPresenter
import presenter.subscribe

class ServiceMapTransportListFragment : BaseFragment<FrameRecyclerBinding>() {

    /**
     * Null until onCreate runs. onViewCreated dereferences it with !!, which relies on the
     * fragment lifecycle always calling onCreate first.
     */
    var transportListPresenter: TransportListPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val networkClient = (requireActivity().application as InterurbanosApplication).networkClient
        transportListPresenter = TransportListPresenter(
            requireContext(),
            networkClient
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        // The subscribe callback calls requireContext() and binding, so the fragment must still be
        // attached, with its view, when the routes arrive.
        transportListPresenter!!.repository.api.getServiceMaps("madrid")
            .subscribe { routes ->
                showRoutes(
                    context = requireContext(),
                    routes = routes,
                    recyclerView = binding.recyclerView
                )
            }
    }

    override fun getToolbarColor(): Int = R.color.top_bar

    override fun getScreenName(): String = "service_map_transport_list"

    override fun getTransportHeader(): o_2? = null

    override fun isLightStatusBar(): Boolean = false

    override fun createBinding(): FrameRecyclerBinding {
        val rootView = layoutInflater.inflate(R.layout.fragment_service_list, null, false)
        // Every view the layout must contain is checked; the first missing one is reported
        var missingId = R.id.inputTextContainer
        // missingId is moved to the next ID just before each lookup, so a failed lookup leaves
        // that view's ID in place. For example, if loadingProgress is absent, missingId was set to
        // it just before the check, and the exception names it.
        if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.inputTextContainer) != null) {
            missingId = R.id.itemListRecyclerView
            val itemListRecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.itemListRecyclerView)
            if (itemListRecyclerView != null) {
                missingId = R.id.loadingProgress
                if (ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.loadingProgress) != null) {
                    missingId = R.id.stopSearchHeaderTitleTextView
                    if (ViewBindings.findChildViewById<TextView>(rootView, R.id.stopSearchHeaderTitleTextView) != null) {
                        // Only the root, cast to FrameLayout, and the recycler view go into the
                        // binding. The other two views are only checked for presence. A root of
                        // any other type makes the cast throw.
                        return FrameRecyclerBinding(rootView as FrameLayout, itemListRecyclerView)
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        fun newInstance() = ServiceMapTransportListFragment()
    }
}
