/*
 * Lists the maps available for a set of services. It fetches every service map from the network
 * client's API and keeps only those for the service ids passed in the arguments. onCreate resolves
 * a LineInfo style for each id, in the same order as the ids, and builds the presenter whose
 * client onViewCreated uses to enqueue the request. The request's callback is a
 * ServiceMapsCallback built over this fragment. showServiceMaps takes the fetched list, pairs each
 * map with its service's style and fills the RecyclerView. The companion's open functions pack the
 * ids into a bundle and navigate to this screen.
 */
package com.calrofen.interurbanos.presentation.servicemap.servicemaplist

import androidx.navigation.NavController
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.datastore.preferences.protobuf.o_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import app.binding.FrameListBinding
import app.ui2.BaseFragment
import api.CallbackWrapper
import app.lambdas.CaptureLambda
import com.calrofen.interurbanos.data.model.ServiceMapsData
import maplist.ServiceMapsCallback
import app.route.LineInfo
import app.route.LineRegistry
import app.route.TransitNetwork
import app.analytics.events.AnalyticsEvent
import analytics.AnalyticsLogger
import prefs.AppPreferences
import maplist.ServiceMapListAdapter
import maplist.ServiceMapPresenter
import servicemaps.ServiceMapViewState

class ServiceMapListFragment : BaseFragment<FrameListBinding>() {
    /**
     * Each id's index in this array is also the index of its style in styles, and showServiceMaps
     * relies on that to look styles up.
     */
    private var serviceIds: IntArray = IntArray(0)
    private val styles: MutableList<LineInfo> = ArrayList()
    private var listAdapter: ServiceMapListAdapter? = null
    private var presenter: ServiceMapPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments and the id array are both required. The !! throws when the array is
        // missing.
        serviceIds = requireArguments().getIntArray("KEY_ARGUMENT_SERVICE_IDS")!!
        val provider = LineRegistry()
        for (serviceId in serviceIds) {
            styles.add(provider.getLine(serviceId))
        }
        val client = (requireActivity().application as InterurbanosApplication).networkClient
        presenter = ServiceMapPresenter(requireContext(), client)
        // styles[0] requires at least one id, so an empty array throws here. The event carries the
        // first style's label.
        AnalyticsLogger.send(AnalyticsEvent(styles[0].label, 24))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state is shown before the request is sent. The request itself runs
        // asynchronously through enqueue.
        showLoading()
        val routePresenter = presenter!!
        @Suppress("UNCHECKED_CAST")
        val callback = CallbackWrapper(ServiceMapsCallback(this)) as retrofit2.Callback<ArrayList<ServiceMapsData>>
        routePresenter.networkClient.api.getServiceMaps("madrid").enqueue(callback)
    }

    @ColorRes
    override fun getToolbarColor(): Int = R.color.window_background
    override fun getSubtitle(): String = ""

    override fun getScreenName(): String {
        return "service_map_list"
    }

    override fun getTransportHeader(): o_2? {
        // The header comes from the first style only, and the cast throws if that LineInfo is not
        // a TransitNetwork.
        return (styles[0] as TransitNetwork).createEntry()
    }

    override fun createBinding(): FrameListBinding {
        val view = layoutInflater.inflate(R.layout.fragment_service_map_list, null, false)
        var missingId = R.id.itemListRecyclerView
        val itemListRecyclerView = ViewBindings.findChildViewById(view, R.id.itemListRecyclerView) as RecyclerView?
        if (itemListRecyclerView != null) {
            missingId = R.id.loadingProgress
            // loadingProgress is only checked for presence. It is not kept in the binding.
            if ((ViewBindings.findChildViewById(view, R.id.loadingProgress) as ProgressBar?) != null) {
                return FrameListBinding(view as FrameLayout, itemListRecyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isLightStatusBar(): Boolean = context?.let { !AppPreferences.isDarkMode(it) } ?: true

    fun showServiceMaps(all: List<ServiceMapsData>) {
        // Data for other services is dropped. Example: with ids [5, 8], a response entry for
        // service 8 with two maps gives two view states that both use styles[1]. If an id repeats,
        // indexOf returns its first position, which holds the same style.
        val maps = all.filter { it.serviceId in serviceIds }
            .flatMap { data -> data.maps.map { ServiceMapViewState(it, styles[serviceIds.indexOf(data.serviceId)]) } }
        // Every call builds a new adapter and layout manager, replacing whatever list was shown
        // before.
        listAdapter = ServiceMapListAdapter(maps, CaptureLambda(9, this))
        binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.recyclerView.adapter = listAdapter
    }

    companion object {
        /** Opens the service maps of these services (their style ids). */
        fun open(navController: NavController?, serviceIds: IntArray) {
            val bundle = Bundle()
            bundle.putIntArray("KEY_ARGUMENT_SERVICE_IDS", serviceIds)
            // With a null controller nothing is navigated.
            navController?.navigate(R.id.actionToServiceMapList, bundle)
        }

        /**
         * Forwards unchanged to open.
         */
        fun openServiceMapList(navController: NavController?, serviceIds: IntArray) = open(navController, serviceIds)
    }
}
