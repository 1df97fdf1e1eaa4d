package com.calrofen.interurbanos.presentation.bikes

import android.os.Bundle
import android.view.View
import androidx.datastore.preferences.protobuf.o_2
import app.bikes.map.BikeMarkerRenderer
import bikestations.BikesMapHandler
import app.bikes.map.StationsCallback
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.favorites.FavoriteDataDeserializer
import com.calrofen.interurbanos.data.model.favorites.FavoriteDataSerializer
import json.DateGsonBuilder
import json.JsonParser
import app.reporting.CrashReporter
import mapkit.CameraListener
import mapkit.InfoWindowClickListener
import mapscreen.BaseMapFragment
import api.ApiClient
import api.DefaultApiClient
import session.MapSession
import app.bridge.SharedHolder
import stations.StationsController
import style.MapStyle
import style.StyleResolverImpl

/**
 * Map screen for bike stations. Its style comes from the "KEY_ARGUMENT_STYLE" argument, and
 * station data is fetched once the view exists.
 */
class BikesMapFragment : BaseMapFragment() {
    private var mapSession: MapSession? = null
    private var mapController: StationsController? = null
    /**
     * Assigned only in onCreate when arguments are present. onViewCreated and getCameraListener
     * both read it, so opening the fragment without arguments throws
     * UninitializedPropertyAccessException there.
     */
    lateinit var style: MapStyle
    private val jsonParser: JsonParser = DateGsonBuilder().apply {
        addAdapter(FavoriteDataDeserializer())
        addAdapter(FavoriteDataSerializer())
    }.create()

    override val shouldShowSearchBar = false
    override val isLocationTrackingEnabled: Boolean
        get() = true
    override val isLocationButtonEnabled: Boolean
        get() = false
    override val toolbarColor: Int
        get() = R.color.transparent
    override val title: String
        get() = "bikes_map"
    override val transportHeader: o_2?
        get() = null
    /**
     * The start position is kept as string resources and parsed on each read. A non-numeric value
     * throws NumberFormatException, and reading while detached throws from requireContext.
     */
    override val readInitialLatitude: Double
        get() = requireContext().resources.getString(R.string.bikes_initial_lat).toDouble()
    override val readInitialLongitude: Double
        get() = requireContext().resources.getString(R.string.bikes_initial_lon).toDouble()
    override val readInitialZoom: Float
        get() = requireContext().resources.getString(R.string.bikes_initial_zoom).toFloat()

    override val isLightStatusBar: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CrashReporter.log("BikesMap", "Open")
        arguments?.let {
            val styleId = requireArguments().getInt("KEY_ARGUMENT_STYLE")
            style = StyleResolverImpl().getStyle(styleId)
        }
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.apply {
            val networkClient = (requireActivity().application as InterurbanosApplication).networkClient
            // The controller must be assigned before loadStations, which does nothing while
            // mapController is null.
            mapController = StationsController(style, contentResolver, networkClient)
            loadStations()
        }
    }

    override fun onStop() {
        mapSession?.release(3)
        super.onStop()
    }

    fun loadStations() {
        showLoading()
        val controller = mapController
        if (controller != null) {
            val handler = BikesMapHandler(this)
            // The cast requires controller.client to be a DefaultApiClient. Any other type throws
            // ClassCastException before the request is sent.
            val client: ApiClient = controller.client as DefaultApiClient
            client.service.getStations("madrid").enqueue(StationsCallback(handler))
        }
    }

    override fun onMapReady() {
        super.onMapReady()
        // The camera can only be moved once the map is ready, so the initial position is applied
        // here rather than in onViewCreated.
        mMapState?.moveCamera(initialLatitude, initialLongitude, initialZoom)
    }

    /**
     * A new renderer is built on every call. Its parser registers only the deserializer, unlike
     * jsonParser, which also has the serializer.
     */
    override fun getCameraListener(): CameraListener {
        val context = context
        val mapStyle = style
        val renderer = BikeMarkerRenderer()
        renderer.context = context
        renderer.style = mapStyle
        val resolver = context?.contentResolver
        SharedHolder(resolver)
        val gsonBuilder = DateGsonBuilder()
        gsonBuilder.addAdapter(FavoriteDataDeserializer())
        renderer.parser = gsonBuilder.create()
        return renderer
    }

    override fun getInfoWindowClickListener(): InfoWindowClickListener = BikesMapHandler(this)

    companion object {
        internal val INIT_FLAG = 0
    }
}
