/*
 * Provides an abstract map fragment that owns a GoogleMapController, a LocationHelper built on the
 * fused location client, and the inflated map and search views. onCreate builds the helper and
 * controller and initializes the Maps SDK. T then attaches the map view, reads the start and
 * threshold zoom values from string resources, wires the controller's listeners, creates the map
 * and requests it asynchronously. onMapReady styles the map, checks location settings and hooks
 * info window clicks, while onCameraChange keeps the location button in step with the camera.
 * Location updates are removed in onPause and re-requested in onResume only if the helper was
 * already requesting them.
 */
package fragment.listeners

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui2.BaseFragment
import app.search.views.SearchBarViews
import camera.CameraIdleListener
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.gms.map.MapViewWrapper
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.view.ClearableEditText
import app.binding.RealTimeItemHolder
import com.google.android.gms.maps.model.MapStyleOptions
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import app.functions.FunctionConsumer
import app.functions.LocationHelper
import logging.AppLog
import app.map.GoogleMapController
import app.stop.info.ItemClickListener
import app.stop.info.MapReadyCallback
import app.stop.info.ResultListener
import app.stop.info.StopViewAdapter
import map.CameraChangeEvent
import results.RefreshListener
import tasks.LastLocationHandler

/**
 * Base class for all fragments that show a GoogleMap
 * Shows either a search bar or a back button and handles the location button
 * Initializes the Google Play location client and LocationHelper
 */
abstract class BaseGmsMapFragment : BaseFragment<ViewBinding>(), MapReadyCallback, CameraIdleListener, ResultListener {

    /**
     * Created in onCreate, so it is null only before that; almost every use goes through safe
     * calls, which makes earlier calls do nothing.
     */
    @JvmField var mapState: GoogleMapController? = null

    /**
     * These four values stay 0 until T fills them from the read methods below.
     */
    @JvmField var initialLatitude: Double = 0.0
    @JvmField var initialLongitude: Double = 0.0
    @JvmField var initialZoom: Float = 0.0f
    /**
     * Also the fallback for currentZoom and the base zoom for moveToRecentLocation, which adds
     * 0.02, so 15.0 becomes 15.02.
     */
    @JvmField var thresholdZoom: Float = 0.0f


    /**
     * Epoch milliseconds stamped by requestLocation; moveToRecentLocation acts only within 2000 ms
     * of it.
     */
    var lastRequestTime = 0L

    /**
     * Built once when the fragment is constructed; onResume builds a fresh request through
     * createLocationRequest instead of reusing this field.
     */
    @JvmField
    val locationRequest: LocationRequest = LocationHelper.createLocationRequest()

    /**
     * Falls back to thresholdZoom while the controller, map or camera position is missing, so
     * before the map is ready with a threshold of 15.0 it returns 15.0.
     */
    val currentZoom: Float
        get() = mapState?.googleMap?.cameraPosition?.zoom ?: thresholdZoom


    /**
     * Assigned only in createBinding; every later gmsBinding!! assumes createBinding has already
     * run.
     */
    @JvmField var gmsBinding: SearchBarViews? = null
    /**
     * Set in onCreate; methods that read it with a null check skip their work before then.
     */
    @JvmField var locationHelper: LocationHelper? = null

    //launcher used to ask for the location settings to be changed
    val settingsLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RefreshListener(0, this) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)

    //launcher used to request permissions
    val permissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), RefreshListener(1, this) as androidx.activity.result.ActivityResultCallback<Map<String, Boolean>>)

    /**
     * Takes latitude and longitude in degrees plus a zoom level; moveToRecentLocation is the
     * caller that asks for animation.
     */
    fun moveCamera(lat: Double, lon: Double, zoom: Float, animated: Boolean) {

        // The animated path needs a ready googleMap and does nothing before that; the non-animated
        // path goes through the controller.
        if (animated) {
            val googleMap = mapState?.googleMap
            if (googleMap != null) {
                // newLatLngZoom builds a single update that sets both the target and the zoom.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), zoom))
            }
        } else mapState?.moveCamera(
            lat,
            lon,
            zoom
        )
    }

    /**
     * Does nothing until onCreate has set locationHelper; otherwise it asks the fused client for
     * its last known location instead of starting new updates.
     */
    fun requestLocation() {
        val helper = locationHelper
        if (helper != null) {
            val callback = FragmentHolder(this)
            AppLog.log("LocationProvider", "Requesting location")
            // Stamped before the task is queued, so moveToRecentLocation's 2-second window counts
            // from the request rather than from the answer.
            lastRequestTime = System.currentTimeMillis()
            val client = helper.locationClient
            val task: Task<Location> = client.lastLocation
            // The result goes through FunctionConsumer to LastLocationHandler, with FragmentHolder
            // wrapping this fragment as its callback.
            val handler = LastLocationHandler(helper, 28, callback)
            val listener = FunctionConsumer(handler)
            // Only a success listener is added and it runs on the main thread; a failed or
            // cancelled task reaches no code here.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
        }
    }

    /**
     * Runs only when forced or when no request has been made yet in this process; the dialog is
     * launched when a rationale should be shown for either permission or the stored first-time
     * flag is still set, and an unforced call that meets neither condition does nothing.
     */
    @SuppressLint("CommitPrefEdits")
    fun requestLocationPermissions(force: Boolean) {

        // A detached fragment has no context, so the method returns without doing anything.
        if ((context ?: return).run {
                force || !locationPermissionAsked
            }) {

            Log.d("BaseMapFragment", "requesting permissions")
            //Request map permission
            //In case permission was previously denied and not asked yet
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION) ||
                context!!.run {
                    // The default of true makes a fresh install, with no stored value, count as
                    // the first time.
                    getSharedPreferences("userSettings", 0)
                        .getBoolean("LOCATION_PERMISION_FIRST_TIME", true)
                }
            ) {
                //Save to not show dialog twice
                permissionsLauncher.launch(
                        arrayOf(
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                // Marks the request both for this process, through the companion flag, and across
                // restarts, through the preference written below.
                locationPermissionAsked = true;
                context!!.run {
                    getSharedPreferences("userSettings", 0).edit().apply {
                        putBoolean("LOCATION_PERMISION_FIRST_TIME", false)
                        // commit writes synchronously, so the flag is on disk before this method
                        // returns.
                        commit()
                    }
                }

            } else if (force) {
                //Permission was permanently denied so the request dialog can't be shown again
                showAlert(
                    getString(R.string.error_location_permission_permanently_denied),
                    getString(R.string.button_open_permissions),
                    DialogClickListener(0, this)
                )
            }
        }
    }

    /**
     * initialize runs first, before the helper and controller exist, so subclass setup there
     * cannot use them yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()

        //Create LocationHelper
        val fragmentActivity = requireActivity()
        val helper = LocationHelper()
        // The helper holds the activity only through a weak reference, so it does not keep the
        // activity alive.
        val activityReference = WeakReference<Activity>(fragmentActivity)
        helper.activityReference = activityReference
        // Cannot be null here because fragmentActivity still holds a strong reference to the same
        // activity.
        val activity = activityReference.get()!!
        helper.locationClient = LocationServices.getFusedLocationProviderClient(activity)
        // This fragment receives the helper's location callbacks; onResume assigns it again each
        // time.
        helper.locationListener = this
        locationHelper = helper
        requireContext()
        val controller = GoogleMapController()
        mapState = controller
        val mapContext = requireContext()
        // Locked on the class object so concurrent initializations of MapsInitializer do not
        // overlap.
        synchronized(MapsInitializer::class.java) {
            // Initializes the Maps SDK before the controller is given its context and before any
            // map calls are made.
            MapsInitializer.initialize(mapContext)
        }
        controller.context = mapContext
    }

    /**
     * Sets the unknown-location icon and tint and routes clicks to ViewClickListener with code 3;
     * it needs gmsBinding, so it may only run after createBinding.
     */
    fun showUnknownLocationButton() {
        gmsBinding!!.locationButton.setIconResource(R.drawable.ic_location_unknown)
        gmsBinding!!.locationButton.setIconTintResource(R.color.map_button_location_unkonwon)
        gmsBinding!!.locationButton.setOnClickListener(ViewClickListener(this, 3))
    }

    /**
     * Picks one of three button states: target icon when the camera sits on the last fix,
     * available icon that moves there when it does not, and unknown otherwise.
     */
    fun updateLocationButton() {
        //Update location button state
        //Get last location
        val location: Location? = locationHelper?.lastLocation
        if (location != null) {
            //We have some location
            //Check if we are in our current location
            val targetLat = mapState?.googleMap?.cameraPosition?.target?.run {
                latitude.toFloat()
            }
            if (targetLat != null &&
                targetLat == location.latitude.toFloat()
            ) {
                val targetLng = mapState?.googleMap?.cameraPosition?.target?.run {
                    longitude.toFloat()
                }
                if (targetLng != null &&
                    targetLng == location.longitude.toFloat()
                ) {
                    //Same location
                    gmsBinding!!.locationButton.setIconResource(R.drawable.ic_location_target)
                    gmsBinding!!.locationButton.setIconTintResource(R.color.map_button_location_known)
                    // Clicks in this state go to ViewClickListener with code 1 instead of moving
                    // the camera.
                    gmsBinding!!.locationButton.setOnClickListener(ViewClickListener(this, 1))
                    return
                }
            }
            // Reached when either coordinate differs from the camera target or the map is not
            // ready yet.
            if (locationHelper?.lastLocation != null) {
                //Location different from current one so show current button
                gmsBinding!!.locationButton.setIconResource(R.drawable.ic_location_available)
                gmsBinding!!.locationButton.setIconTintResource(R.color.toolbar_icon)
                gmsBinding!!.locationButton.setOnClickListener { moveToRecentLocation() }
                return
            }
        }
        // Reached when there is no last location, or no helper.
        showUnknownLocationButton()
    }


    override fun onDestroy() {
        // The map view gets its destroy call before the fragment's own teardown runs.
        mapState?.mapView?.map?.onDestroy()
        super.onDestroy()
    }

    /**
     * Final, so subclasses cannot skip pausing the map view or removing updates.
     */
    final override fun onPause() {
        super.onPause()
        mapState?.mapView?.map?.onPause()
        val helper = locationHelper
        if (helper != null) {
            //Stop listening for location changes
            helper.locationClient.removeLocationUpdates(helper)
        }
    }


    final override fun onResume() {
        super.onResume()
        // Requires the host activity to be a MainActivity; the cast throws otherwise.
        val window: Window = (activity as MainActivity).window
        // ORs the flag into the current value, so existing system UI flags are kept.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or 1024

        mapState?.mapView?.map?.onResume()

        val helper = locationHelper
        if (helper != null) {
            //Set location changes delegate
            helper.locationListener = this
            //Resume listening for location changes only if it was enabled before
            if (helper.isRequestingUpdates()) {
                val client = helper.locationClient
                val request: LocationRequest = LocationHelper.createLocationRequest()
                // Callbacks are delivered on the main looper.
                client.requestLocationUpdates(request, helper, Looper.getMainLooper())
            }
        }
    }

    /**
     * Calls the superclass version, then binds the map view, reads configuration, wires the
     * controller, creates the map and sets up the top bar and location button.
     */
    override fun T(view: View, savedInstanceState: Bundle?) {
        super.T(view, savedInstanceState)

        val mapView = view.findViewById<View>(R.id.mapView)
        // The cast assumes the mapView id is a MapViewWrapper, which createBinding already
        // requires.
        mapState?.mapView = mapView as MapViewWrapper
        // The read methods parse string resources and throw NumberFormatException on text that is
        // not a number.
        thresholdZoom =
            readThresholdZoom()

        initialLatitude =
            readInitialLatitude()

        initialLongitude =
            readInitialLongitude()

        initialZoom =
            readInitialZoom()

        val controller = mapState
        controller?.clusterHandler =
            this@BaseGmsMapFragment

        controller?.cameraListener =
            this@BaseGmsMapFragment

        // The controller's listener comes from the subclass's cameraListener, while this fragment
        // handles clustering and camera events.
        controller?.listener = cameraListener

        val mapController = mapState
        if (mapController != null) {
            val wrapper = mapController.mapView
            if (wrapper != null) {
                // The thread policy is relaxed to permitAll only around the map's onCreate, so
                // that call cannot trigger policy violations on the main thread.
                val threadPolicy = StrictMode.getThreadPolicy()
                StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build())
                try {
                    wrapper.map.onCreate(savedInstanceState)
                } finally {
                    // Restored in finally so the old policy comes back even if onCreate throws.
                    StrictMode.setThreadPolicy(threadPolicy)
                }
            }
            // The controller is passed as the callback and receives the map when it is ready.
            mapController.mapView?.map?.getMapAsync(mapController)
        }
        // Exactly one of the search bar and the back button is shown; only the back button gets a
        // click listener, ViewClickListener with code 0.
        if (shouldShowSearchBar()) {
            gmsBinding!!.searchBar.visibility = View.VISIBLE
            gmsBinding!!.backButton.visibility = View.GONE
        } else {
            gmsBinding!!.searchBar.visibility = View.GONE
            gmsBinding!!.backButton.visibility = View.VISIBLE
            gmsBinding!!.backButton
                .setOnClickListener(ViewClickListener(this, 0))
        }
        // The button starts in the unknown state and changes only on later camera changes.
        showUnknownLocationButton()
        val locationButton = gmsBinding!!.locationButton
        // Second call to initialize, now with the binding and buttons in place.
        initialize()
        locationButton.visibility = View.VISIBLE
        // The service maps button follows isLocationButtonEnabled, while the location button
        // itself is always shown.
        gmsBinding!!.openServiceMapsButton.visibility = if (isLocationButtonEnabled) View.VISIBLE else View.GONE

    }

    /**
     * Moves only if tracking is enabled and the last request was recent: stamped at 10000 ms, a
     * call at 11500 moves the camera (1500 < 2000) but one at 12500 does nothing.
     */
    fun moveToRecentLocation() {


        if (isLocationTrackingEnabled && System.currentTimeMillis() - lastRequestTime < 2000) {
            // Reads lastLocation with !!, so it expects a fix to exist whenever the time check
            // passes.
            moveCamera(
                locationHelper!!.lastLocation!!.latitude,
                locationHelper!!.lastLocation!!.longitude,
                thresholdZoom + 0.02f,
                true
            )
        }
    }

    /**
     * Styles the map, checks location settings and wires info window clicks; each step is skipped
     * when its controller, context or map is missing.
     */
    override fun onMapReady() {
        //Apply the map style
        val controller = mapState
        if (controller != null) {
            val mapContext = controller.context
            if (mapContext != null) {
                val googleMap = controller.googleMap
                if (googleMap != null) {
                    val stream: InputStream = mapContext.resources.openRawResource(R.raw.map_style)
                    val style: MapStyleOptions
                    try {
                        // use closes the stream even if reading fails; the bytes are decoded as
                        // UTF-8 JSON for MapStyleOptions.
                        style = MapStyleOptions(String(stream.use { it.readBytes() }, Charsets.UTF_8))
                    } catch (exception: IOException) {
                        // An IOException is rethrown as Resources.NotFoundException, so a failed
                        // read crashes here instead of leaving the map unstyled.
                        throw Resources.NotFoundException("Failed to read resource 2131951620: " + exception.toString())
                    }
                    googleMap.setMapStyle(style)
                }
            }
        }
        // The settings result comes back through settingsLauncher, whose callback is
        // RefreshListener with code 0.
        locationHelper?.checkLocationSettings(false, settingsLauncher, FragmentCallback(this, 0))


        //Handle clicks on info windows
        val infoController = mapState
        if (infoController != null) {
            val listener = infoWindowClickListener
            val googleMap = infoController.googleMap
            if (googleMap != null) {
                // Wraps the subclass's infoWindowClickListener in RefreshListener with code 22.
                googleMap.setOnInfoWindowClickListener(RefreshListener(22, listener))
            }
        }
    }


    /**
     * Refreshes the button on every event; the event itself is not read and may be null.
     */
    override fun onCameraChange(cameraPosition: CameraChangeEvent?) {
        updateLocationButton()
    }


    /**
     * Open so subclasses can replace the resource defaults; T calls it once, as it does each of
     * the other read methods.
     */
    open fun readInitialLatitude(): Double {
        return resources.getString(R.string.map_initial_latitude)
            .toDouble()
    }

    open fun readInitialLongitude(): Double {
        return resources.getString(R.string.map_initial_longitude)
            .toDouble()
    }

    open fun readInitialZoom(): Float {
        return resources.getString(R.string.map_initial_zoom)
            .toFloat()
    }

    open fun readThresholdZoom(): Float {
        return resources.getString(R.string.map_threshold_zoom)
            .toFloat()
    }

    //Methods to override by child classes
    abstract val isLocationTrackingEnabled: Boolean
    /**
     * Decides whether the service maps button is shown, not the location button.
     */
    abstract val isLocationButtonEnabled: Boolean
    abstract fun shouldShowSearchBar(): Boolean
    /**
     * Called from onCreate before any views exist and again from T after the binding is set up, so
     * implementations must tolerate both calls.
     */
    abstract fun initialize()
    abstract val cameraListener: StopViewAdapter
    abstract val infoWindowClickListener: ItemClickListener


    companion object {
        /**
         * Shared by every instance of every subclass and reset only when the process restarts.
         */
        var locationPermissionAsked = false
    }

    /**
     * Inflates without a parent and checks each required child in a fixed order, storing in i the
     * id being looked up, so a missing view is reported by name: if locationButton is absent, i
     * holds its id when the exception is thrown.
     */
    final override fun createBinding(): ViewBinding {
        val inflate = layoutInflater.inflate(R.layout.fragment_map_gms, null, false);
        var i = R.id.backButton;
        val findChildViewById = ViewBindings.findChildViewById(inflate, R.id.backButton) as ImageView?;
        if (findChildViewById != null) {
            i = R.id.loadingProgress;
            val findChildViewById2 =
                    ViewBindings.findChildViewById(inflate, R.id.loadingProgress) as ProgressBar?;
            if (findChildViewById2 != null) {
                i = R.id.locationButton;
                val findChildViewById3 =
                    ViewBindings.findChildViewById(inflate, R.id.locationButton) as MaterialButton?;
                if (findChildViewById3 != null) {
                    i = R.id.mapView;
                    val findChildViewById4 =
                        ViewBindings.findChildViewById(inflate, R.id.mapView) as MapViewWrapper?;
                    if (findChildViewById4 != null) {
                        i = R.id.openServiceMapsButton;
                        val findChildViewById5 =
                            ViewBindings.findChildViewById(inflate, R.id.openServiceMapsButton) as LinearLayout?;
                        if (findChildViewById5 != null) {
                            // The root must be a FrameLayout; it is passed twice to
                            // RealTimeItemHolder, once as the root and once as its own field.
                            val frameLayout = inflate as FrameLayout;
                            i = R.id.searchBackground;
                            val findChildViewById6 =
                                ViewBindings.findChildViewById(inflate, R.id.searchBackground) as FrameLayout?;
                            if (findChildViewById6 != null) {
                                i = R.id.searchBar;
                                val findChildViewById7 =
                                    ViewBindings.findChildViewById(inflate, R.id.searchBar) as LinearLayout?;
                                if (findChildViewById7 != null) {
                                    i = R.id.searchContainer;
                                    val findChildViewById8 =
                                        ViewBindings.findChildViewById(inflate, R.id.searchContainer) as RelativeLayout?;
                                    if (findChildViewById8 != null) {
                                        i = R.id.searchEditText;
                                        val findChildViewById9 =
                                            ViewBindings.findChildViewById(inflate, R.id.searchEditText) as ClearableEditText?;
                                        if (findChildViewById9 != null) {
                                            i = R.id.searchIcon;
                                            val findChildViewById10 =
                                                ViewBindings.findChildViewById(inflate, R.id.searchIcon) as ImageView?;
                                            if (findChildViewById10 != null) {
                                                i = R.id.searchResultsRecyclerView;
                                                val findChildViewById11 =
                                                    ViewBindings.findChildViewById(inflate, R.id.searchResultsRecyclerView) as RecyclerView?;
                                                if (findChildViewById11 != null) {
                                                    i = R.id.snackbarAnchor;
                                                    val findChildViewById12 =
                                                        ViewBindings.findChildViewById(inflate, R.id.snackbarAnchor) as View?;
                                                    if (findChildViewById12 != null) {
                                                        val mapBinding = RealTimeItemHolder(
                                                            frameLayout,
                                                            findChildViewById,
                                                            findChildViewById2,
                                                            findChildViewById3,
                                                            findChildViewById4,
                                                            findChildViewById5,
                                                            frameLayout,
                                                            findChildViewById6,
                                                            findChildViewById7,
                                                            findChildViewById8,
                                                            findChildViewById9,
                                                            findChildViewById10,
                                                            findChildViewById11,
                                                            findChildViewById12
                                                        )
                                                        // The binding wrapper is kept in gmsBinding for the
                                                        // rest of the fragment, and its viewBinding is what
                                                        // BaseFragment receives.
                                                        gmsBinding = SearchBarViews(mapBinding)
                                                        return gmsBinding!!.viewBinding
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returns null.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))

    }
}
