/*
 * Shows bike stations on a map screen with fixed settings: no search bar, location tracking on, no
 * location button, a transparent toolbar and a light status bar. The starting camera comes from
 * string resources parsed as numbers. onCreate resolves the TransitNetwork from the arguments, and
 * onViewCreated builds BikesMapDependencies from it before loadStations requests the stations. The
 * style must be set before onViewCreated or cameraListener reads it, because reading an unset
 * lateinit property throws UninitializedPropertyAccessException.
 */
package com.calrofen.interurbanos.presentation.bikes

import android.os.Bundle
import android.view.View
import androidx.datastore.preferences.protobuf.o_2
import app.bikes.map.BikeMarkerRenderer
import app.bikes.map.BikeMarkerClickListener
import app.bikes.map.StationsCallback
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.favorites.FavoriteDataDeserializer
import com.calrofen.interurbanos.data.model.favorites.FavoriteDataSerializer
import json.DateGsonBuilder
import com.google.gson.Gson
import app.reporting.CrashReporter
import app.stop.info.StopViewAdapter
import app.stop.info.ItemClickListener
import fragment.listeners.BaseGmsMapFragment
import map.CameraChangeEvent
import api.ApiClient
import api.DefaultApiClient
import com.google.android.material.snackbar.Snackbar
import favorites.FavoritesRepository
import di.BikesMapDependencies
import app.route.TransitNetwork
import app.route.LineRegistry

class BikesMapFragment : BaseGmsMapFragment() {
    @JvmField var mapSession: Snackbar? = null
    @JvmField var mapController: BikesMapDependencies? = null
    lateinit var style: TransitNetwork
    /**
     * Built once per fragment instance, with both the favorite deserializer and the serializer
     * registered on the date-aware builder.
     */
    @JvmField val jsonParser: Gson = DateGsonBuilder().apply {
        addAdapter(FavoriteDataDeserializer())
        addAdapter(FavoriteDataSerializer())
    }.create()

    override fun shouldShowSearchBar() = false
    override val isLocationTrackingEnabled: Boolean
        get() = true
    override val isLocationButtonEnabled: Boolean
        get() = false
    override fun getToolbarColor(): Int = R.color.transparent
    override fun getScreenName(): String = "bikes_map"
    override fun getTransportHeader(): o_2? = null
    /**
     * A resource that is not a valid number throws NumberFormatException here; for example, the
     * string "12.5" becomes 12.5.
     */
    override fun readInitialLatitude(): Double =
        requireContext().resources.getString(R.string.bikes_initial_lat).toDouble()
    override fun readInitialLongitude(): Double =
        requireContext().resources.getString(R.string.bikes_initial_lon).toDouble()
    override fun readInitialZoom(): Float =
        requireContext().resources.getString(R.string.bikes_initial_zoom).toFloat()

    override fun isLightStatusBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CrashReporter.logEvent("BikesMap", "Open")
        // The style is set only when arguments exist, so a fragment opened without arguments
        // leaves it unset.
        arguments?.let {
            val styleId = requireArguments().getInt("KEY_ARGUMENT_STYLE")
            style = LineRegistry().getLine(styleId)
        }
    }

    override fun initialize() {
    }

    override fun onResult(event: CameraChangeEvent) = onCameraChange(event)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.apply {
            // The cast assumes that the application class is InterurbanosApplication.
            val networkClient = (requireActivity().application as InterurbanosApplication).networkClient
            mapController = BikesMapDependencies(style, contentResolver, networkClient)
            // This runs inside context?.apply, so stations are requested only while the fragment
            // has a context.
            loadStations()
        }
    }

    override fun onStop() {
        // The snackbar is dismissed so that it does not stay on screen after the map stops.
        mapSession?.dismiss()
        super.onStop()
    }

    fun loadStations() {
        // When mapController is null, the loading state is shown but no request is made.
        showLoading()
        val controller = mapController
        if (controller != null) {
            val handler = BikeMarkerClickListener(this)
            // A client of any other ApiClient type makes this cast throw ClassCastException.
            val client: ApiClient = controller.client as DefaultApiClient
            // The request is queued asynchronously for "madrid", and its response goes to
            // StationsCallback, which holds a marker click listener tied to this fragment.
            client.service.getBikeStations("madrid").enqueue(StationsCallback(handler))
        }
    }

    override fun onMapReady() {
        super.onMapReady()
        // The camera moves only after the map is ready; if mapState is null, the call is skipped.
        mapState?.moveCamera(initialLatitude, initialLongitude, initialZoom)
    }

    /**
     * Each read builds a new renderer that holds the current context, the style and a Gson with
     * only the favorite deserializer.
     */
    override val cameraListener: StopViewAdapter get() {
        val context = context
        val mapStyle = style
        val renderer = BikeMarkerRenderer()
        renderer.context = context
        renderer.theme = mapStyle
        val resolver = context?.contentResolver
        FavoritesRepository(resolver)
        val gsonBuilder = DateGsonBuilder()
        gsonBuilder.addAdapter(FavoriteDataDeserializer())
        renderer.deps = gsonBuilder.create()
        return renderer
    }

    override val infoWindowClickListener: ItemClickListener get() = BikeMarkerClickListener(this)

    companion object {
        internal const val INIT_FLAG = 0
    }
}
