package fragment.listeners

import app.util.o0_2
import ae.x_2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.v_2
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseFragment
import app.search.views.SearchBarViews
import camera.CameraIdleListener
import com.google.android.gms.internal.ads.sc_2
import com.google.android.gms.internal.ads.t51
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.gms.map.MapViewWrapper
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.view.ClearableEditText
import d9.b0_2
import d9.d0_2
import d9.h0_2
import d9.l_2
import d9.n_2
import databinding.FragmentMapGmsBinding
import fa.o_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import app.functions.FunctionConsumer
import app.functions.LocationHelper
import logging.Logger
import app.map.GoogleMapController
import mapcallbacks.ItemClickListener
import app.stop.info.MapReadyCallback
import app.stop.info.ResultListener
import app.stop.info.StopViewAdapter
import mapevents.CameraChangeEvent
import mapevents.CameraTarget
import results.RefreshListener
import tasks.LastLocationHandler

/**
 * Base class for all fragments that show a GoogleMap
 * Shows either a search bar or a back button and handles the location button
 * Initializes the Google Play location client and LocationHelper
 */
abstract class BaseGmsMapFragment : BaseFragment<c5.a_2>(), MapReadyCallback, CameraIdleListener, ResultListener {

    /**
     * Created in onCreate; null before then.
     */
    var mapState: GoogleMapController? = null

    /**
     * These hold 0 until onViewCreated reads them from resources.
     */
    var initialLatitude: Double = 0.0
    var initialLongitude: Double = 0.0
    var initialZoom: Float = 0.0f
    var thresholdZoom: Float = 0.0f


    /**
     * Milliseconds, compared against System.currentTimeMillis().
     */
    var lastRequestTime = 0L


    /**
     * Set in createBinding.
     */
    var gmsBinding: SearchBarViews? = null
    var locationHelper: LocationHelper? = null

    //launcher used to ask for the location settings to be changed
    val settingsLauncher: androidx.activity.result.e_2 =
        registerForActivityResult(e.f_2(), RefreshListener(0, this)) as androidx.activity.result.e_2

    //launcher used to request permissions
    val permissionsLauncher: androidx.activity.result.e_2 =
        registerForActivityResult(e.c_2(), RefreshListener(1, this)) as androidx.activity.result.e_2

    fun moveCamera(lat: Double, lon: Double, zoom: Float, animated: Boolean) {

        // The animated path needs a ready googleMap and does nothing before that; the non-animated
        // path goes through the controller. RemoteException is rethrown unchecked.
        if (animated) {
            val googleMap = mapState?.googleMap
            if (googleMap != null) {
                val update = t51.x(LatLng(lat, lon), zoom)
                try {
                    val sc: sc_2 = googleMap.B as y9.g_2
                    val a1 = update.C as l9.a_2
                    val parcel = sc.R1()
                    u9.d_2.c(parcel, a1)
                    sc.e4(parcel, 5)
                } catch (exception: RemoteException) {
                    throw v_2(exception)
                }
            }
        } else mapState?.setCamera(
            lat,
            lon,
            zoom
        )
    }

    fun requestLocation() {
        // No-op when locationHelper is null. The result reaches this fragment through
        // LastLocationHandler and FragmentHolder.
        val helper = locationHelper
        if (helper != null) {
            val callback = FragmentHolder(this)
            Logger.log("LocationProvider", "Requesting location")
            val client = helper.locationClient
            val builder = n_2()
            builder.e = ab.e_2.C
            builder.d = 2414
            val task: o_2 = client.e(0, builder.a())
            val handler = LastLocationHandler(helper, 28, callback)
            val listener = FunctionConsumer(handler)
            task.d(fa.j_2.a, listener)
        }
    }

    /**
     * The edit is committed inside apply; the suppression only silences the lint check.
     */
    @SuppressLint("CommitPrefEdits")
    fun requestLocationPermissions(force: Boolean) {

        // No-op without a context. Otherwise asks only when forced or when not yet asked in this
        // process.
        if ((context ?: return).run {
                force || !locationPermissionAsked
            }) {

            Log.d("BaseMapFragment", "requesting permissions")
            //Request map permission
            //In case permission was previously denied and not asked yet
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION) ||
                context!!.run {
                    getSharedPreferences("userSettings", 0)
                        .getBoolean("LOCATION_PERMISION_FIRST_TIME", true)
                }
            ) {
                //Save to not show dialog twice
                permissionsLauncher.a(
                        arrayOf(
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                // Both flags are set right after launching, so repeated calls do not ask again.
                locationPermissionAsked = true;
                context!!.run {
                    getSharedPreferences("userSettings", 0).edit().apply {
                        putBoolean("LOCATION_PERMISION_FIRST_TIME", false)
                        // commit() writes synchronously, so the flag is stored before this
                        // returns.
                        commit()
                    }
                }

            } else if (force) {
                //Permission was permanently denied so the request dialog can't be shown again
                showMessageWithAction(
                    getString(R.string.error_location_permission_permanently_denied),
                    getString(R.string.button_open_permissions),
                    DialogClickListener(0, this)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before locationHelper and mapState exist, so initialize() must not rely on them. It
        // runs again in onViewCreated, so it must tolerate being called twice.
        initialize()

        //Create LocationHelper
        val fragmentActivity = requireActivity()
        val helper = LocationHelper()
        // The helper keeps only a weak reference to the activity. The strong fragmentActivity
        // local keeps it reachable, so get()!! cannot be null here.
        val activityReference = WeakReference<Activity>(fragmentActivity)
        helper.activityReference = activityReference
        val activity = activityReference.get()!!
        w9.c_2.a
        helper.locationClient = t9.b_2(activity, activity, t9.b_2.i, c9.b_2.a, c9.e_2.b)
        locationHelper = helper
        requireContext()
        val controller = GoogleMapController()
        mapState = controller
        val mapContext = requireContext()
        // Locked on the class object so concurrent initializations of x9.a_2 do not overlap.
        synchronized(x9.a_2::class.java) {
            x9.a_2.h(mapContext)
        }
        controller.context = mapContext
    }

    fun showUnknownLocationButton() {
        gmsBinding!!.locationButton().setIconResource(R.drawable.ic_location_unknown)
        gmsBinding!!.locationButton().setIconTintResource(R.color.map_button_location_unkonwon)
        gmsBinding!!.locationButton().setOnClickListener(ViewClickListener(this, 3))
    }

    fun updateLocationButton() {
        //Update location button state
        //Get last location
        val location: Location? = locationHelper?.lastLocation
        if (location != null) {
            //We have some location
            //Check if we are in our current location
            val targetLat = (mapState?.googleMap?.d()?.B?.let {
                CameraTarget(it)
            })?.run {
                latLng.latitude.toFloat()
            }
            if (targetLat != null &&
                targetLat == location.latitude.toFloat()
            ) {
                val targetLng = (mapState?.googleMap?.d()?.B?.let {
                    CameraTarget(it)
                })?.run {
                    latLng.longitude.toFloat()
                }
                if (targetLng != null &&
                    targetLng == location.longitude.toFloat()
                ) {
                    //Same location
                    gmsBinding!!.locationButton().setIconResource(R.drawable.ic_location_target)
                    gmsBinding!!.locationButton().setIconTintResource(R.color.map_button_location_known)
                    gmsBinding!!.locationButton().setOnClickListener(ViewClickListener(this, 1))
                    return
                }
            }
            // Reached when a fix exists but the camera is not on it.
            if (locationHelper?.lastLocation != null) {
                //Location different from current one so show current button
                gmsBinding!!.locationButton().setIconResource(R.drawable.ic_location_available)
                gmsBinding!!.locationButton().setIconTintResource(R.color.toolbar_icon)
                gmsBinding!!.locationButton().setOnClickListener { moveToRecentLocation() }
                return
            }
        }
        // Reached when there is no last location.
        showUnknownLocationButton()
    }


    /**
     * The map view is torn down before super.onDestroy.
     */
    override fun onDestroy() {
        val mapView = mapState?.mapView
        if (mapView != null) {
            val delegate = mapView.B
            val createdDelegate = delegate.a
            if (createdDelegate != null) {
                try {
                    val remote = createdDelegate.b
                    remote.e4(remote.R1(), 5)
                } catch (exception: RemoteException) {
                    throw v_2(exception)
                }
            } else {
                while (!delegate.c.isEmpty() && (delegate.c.last as l9.f_2).b() >= 1) {
                    delegate.c.removeLast()
                }
            }
        }
        super.onDestroy()
    }

    /**
     * super runs first, then the map view is paused.
     */
    final override fun onPause() {
        super.onPause()
        val mapView = mapState?.mapView
        if (mapView != null) {
            val delegate = mapView.B
            val createdDelegate = delegate.a
            if (createdDelegate != null) {
                try {
                    val remote = createdDelegate.b
                    remote.e4(remote.R1(), 4)
                } catch (exception: RemoteException) {
                    throw v_2(exception)
                }
            } else {
                while (!delegate.c.isEmpty() && (delegate.c.last as l9.f_2).b() >= 5) {
                    delegate.c.removeLast()
                }
            }
        }
        // Location updates stop on every pause; onResume re-registers them only if they were being
        // requested.
        val helper = locationHelper
        if (helper != null) {
            //Stop listening for location changes
            val client = helper.locationClient
            val simpleName = w9.b_2::class.java.simpleName
            qd.n_2.p("Listener type must not be empty", simpleName)
            // The listener key is the simple name of w9.b_2. onResume registers under the same
            // name, and removal only finds a registration whose key matches.
            client.c(d9.h_2(helper, simpleName), 2418).e(t9.d_2.B, qc.e_2.F)
        }
    }


    final override fun onResume() {
        super.onResume()
        // The cast throws ClassCastException if the host activity is not MainActivity.
        val window: Window = (activity as MainActivity).window
        // ORs the flag in, keeping any flags already set.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or 1024

        val mapView = mapState?.mapView
        if (mapView != null) {
            val delegate = mapView.B
            delegate.b(null, l9.e_2(delegate))
        }

        val helper = locationHelper
        if (helper != null) {
            //Set location changes delegate
            helper.locationListener = this
            //Resume listening for location changes only if it was enabled before
            if (helper.isRequestingUpdates()) {
                val client = helper.locationClient
                val request: LocationRequest = LocationHelper.createLocationRequest()
                // The main looper is preferred; myLooper() is the fallback and is checked for
                // null.
                var looper: Looper? = Looper.getMainLooper()
                if (looper == null) {
                    looper = Looper.myLooper()
                    qd.n_2.v(looper, "invalid null looper")
                }
                // Must match the name used for removal in onPause.
                val simpleName = w9.b_2::class.java.simpleName
                val listenerHolder = d9.j_2(looper, helper, simpleName)
                val registerCall = o0_2(client, listenerHolder)
                val register = s4_2(registerCall, 18, request)
                val registrationBuilder = l_2()
                registrationBuilder.a = register
                registrationBuilder.b = registerCall
                registrationBuilder.c = listenerHolder
                registrationBuilder.d = 2436
                val listenerKey = listenerHolder.c
                qd.n_2.v(listenerKey, "Key must not be null")
                val holder = registrationBuilder.c
                val methodKey = registrationBuilder.d
                val registerMethod = d0_2()
                registerMethod.F = registrationBuilder
                registerMethod.D = holder
                registerMethod.E = null
                registerMethod.B = true
                registerMethod.C = methodKey
                val unregisterMethod = r5.l_2(registrationBuilder, listenerKey)
                val registration = g.c_2(registerMethod, unregisterMethod)
                qd.n_2.v(((registration.C as d0_2).D as d9.j_2).c, "Listener has already been released.")
                qd.n_2.v((registration.D as r5.l_2).C as d9.h_2, "Listener has already been released.")
                val registeredMethod = registration.C as d0_2
                val unregisteredMethod = registration.D as r5.l_2
                val runnable = registration.E as Runnable?
                val apiManager = client.h
                val taskSource = fa.i_2()
                apiManager.f(taskSource, registeredMethod.C, client)
                val registrationData = b0_2(registeredMethod, unregisteredMethod, runnable)
                val registrationTask = h0_2(registrationData, taskSource)
                val sequence = apiManager.J.get()
                val message = d9.a0_2(registrationTask, sequence, client)
                val handler = apiManager.O
                handler.sendMessage(handler.obtainMessage(8, message))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mapView = view.findViewById<View>(R.id.mapView)
        // The cast throws if R.id.mapView is not a MapViewWrapper.
        mapState?.mapView = mapView as MapViewWrapper
        // Values come from string resources and are read before the callbacks are attached. A
        // non-numeric string throws NumberFormatException. Subclasses may override the readers.
        thresholdZoom =
            readThresholdZoom()

        initialLatitude =
            readInitialLatitude()

        initialLongitude =
            readInitialLongitude()

        initialZoom =
            readInitialZoom()

        val controller = mapState
        controller?.mapReadyCallback =
            this@BaseGmsMapFragment

        controller?.cameraChangeListener =
            this@BaseGmsMapFragment

        controller?.cameraListener = cameraListener

        val mapController = mapState
        if (mapController != null) {
            val wrapper = mapController.mapView
            if (wrapper != null) {
                val delegate = wrapper.B
                // StrictMode is relaxed only while the map view is created. The finally block
                // restores the previous policy even if creation throws.
                val threadPolicy = StrictMode.getThreadPolicy()
                StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build())
                try {
                    delegate.b(savedInstanceState, l9.d_2(delegate, savedInstanceState))
                    if (delegate.a == null) {
                        x9.f_2.a(wrapper)
                    }
                } finally {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
            }
            val asyncWrapper = mapController.mapView
            if (asyncWrapper != null) {
                // Must run on the main thread.
                qd.n_2.n("getMapAsync() must be called on the main thread")
                val delegate = asyncWrapper.B
                val createdDelegate = delegate.a
                // A created delegate gets the callback now; otherwise the callback is queued until
                // the delegate exists.
                if (createdDelegate != null) {
                    createdDelegate.a(mapController)
                } else {
                    delegate.i.add(mapController)
                }
            }
        }
        // The search bar and the back button are mutually exclusive.
        if (shouldShowSearchBar()) {
            gmsBinding!!.mapBinding.searchBar.visibility = View.VISIBLE
            gmsBinding!!.searchBackButton().visibility = View.GONE
        } else {
            gmsBinding!!.mapBinding.searchBar.visibility = View.GONE
            gmsBinding!!.searchBackButton().visibility = View.VISIBLE
            gmsBinding!!.searchBackButton()
                .setOnClickListener(ViewClickListener(this, 0))
        }
        // The button starts in the unknown state until a camera change calls updateLocationButton.
        showUnknownLocationButton()
        val locationButton = gmsBinding!!.locationButton()
        // Second call of initialize(), after onCreate's.
        initialize()
        locationButton.visibility = View.VISIBLE
        // The location button is always visible; this service maps button follows
        // isLocationButtonEnabled.
        gmsBinding!!.serviceMapsButton().visibility = if (isLocationButtonEnabled) View.VISIBLE else View.GONE

    }

    fun moveToRecentLocation() {


        // Acts only while tracking is enabled and the last request is under 2000 ms old. With
        // lastRequestTime 10000 and now 11500 it moves; at 12500 it does nothing. lastLocation!!
        // assumes a fix exists within that window.
        if (isLocationTrackingEnabled && System.currentTimeMillis() - lastRequestTime < 2000) {
            // Zoom lands just above thresholdZoom, for example 15.0 becomes 15.02.
            moveCamera(
                locationHelper!!.lastLocation!!.latitude,
                locationHelper!!.lastLocation!!.longitude,
                thresholdZoom + 0.02f,
                true
            )
        }
    }

    override fun onMapReady() {
        //Apply the map style
        val controller = mapState
        if (controller != null) {
            val mapContext = controller.context
            if (mapContext != null) {
                val googleMap = controller.googleMap
                if (googleMap != null) {
                    // The style is read whole into memory and decoded as UTF-8.
                    val stream: InputStream = mapContext.resources.openRawResource(R.raw.map_style)
                    val style: z9.b_2
                    try {
                        val output = ByteArrayOutputStream()
                        x_2.m(stream, output, true)
                        val bytes = output.toByteArray()
                        style = z9.b_2(String(bytes, Charsets.UTF_8))
                    } catch (exception: IOException) {
                        // A read failure is rethrown as Resources.NotFoundException and is not
                        // recovered.
                        throw Resources.NotFoundException("Failed to read resource 2131951620: " + exception.toString())
                    }
                    try {
                        val sc: sc_2 = googleMap.B as y9.g_2
                        val parcel = sc.R1()
                        u9.d_2.b(parcel, style)
                        val reply = sc.K1(parcel, 91)
                        // The reply value is discarded, and the reply parcel is recycled.
                        reply.readInt()
                        reply.recycle()
                    } catch (exception: RemoteException) {
                        throw v_2(exception)
                    }
                }
            }
        }
        // Location settings are checked only once the map is ready, using settingsLauncher.
        locationHelper?.checkLocationSettings(false, settingsLauncher, FragmentCallback(this, 0))


        //Handle clicks on info windows
        val infoController = mapState
        if (infoController != null) {
            val listener = infoWindowClickListener
            val googleMap = infoController.googleMap
            if (googleMap != null) {
                val clickListener = RefreshListener(22, listener)
                try {
                    val sc: sc_2 = googleMap.B as y9.g_2
                    val wrapped = x9.g_2(clickListener)
                    val parcel = sc.R1()
                    u9.d_2.c(parcel, wrapped)
                    sc.e4(parcel, 32)
                } catch (exception: RemoteException) {
                    throw v_2(exception)
                }
            }
        }
    }


    /**
     * Every camera change refreshes the location button state.
     */
    override fun onCameraChange(cameraPosition: CameraChangeEvent?) {
        updateLocationButton()
    }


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
    abstract val isLocationButtonEnabled: Boolean
    abstract fun shouldShowSearchBar(): Boolean
    abstract fun initialize()
    abstract val cameraListener: StopViewAdapter
    abstract val infoWindowClickListener: ItemClickListener


    companion object {
        /**
         * Shared by every instance and reset only when the process restarts; the SharedPreferences
         * flag covers restarts.
         */
        var locationPermissionAsked = false
    }

    final override fun createBinding(): c5.a_2 {
        val inflate = layoutInflater.inflate(R.layout.fragment_map_gms, null, false);
        // i always holds the ID of the view currently being looked up; only the throw at the end
        // reads it.
        var i = R.id.backButton;
        val findChildViewById = com.bumptech.glide.f_2.u(inflate, R.id.backButton) as ImageView?;
        if (findChildViewById != null) {
            i = R.id.loadingProgress;
            val findChildViewById2 =
                    com.bumptech.glide.f_2.u(inflate, R.id.loadingProgress) as ProgressBar?;
            if (findChildViewById2 != null) {
                i = R.id.locationButton;
                val findChildViewById3 =
                    com.bumptech.glide.f_2.u(inflate, R.id.locationButton) as MaterialButton?;
                if (findChildViewById3 != null) {
                    i = R.id.mapView;
                    val findChildViewById4 =
                        com.bumptech.glide.f_2.u(inflate, R.id.mapView) as MapViewWrapper?;
                    if (findChildViewById4 != null) {
                        i = R.id.openServiceMapsButton;
                        val findChildViewById5 =
                            com.bumptech.glide.f_2.u(inflate, R.id.openServiceMapsButton) as LinearLayout?;
                        if (findChildViewById5 != null) {
                            val frameLayout = inflate as FrameLayout;
                            i = R.id.searchBackground;
                            val findChildViewById6 =
                                com.bumptech.glide.f_2.u(inflate, R.id.searchBackground) as FrameLayout?;
                            if (findChildViewById6 != null) {
                                i = R.id.searchBar;
                                val findChildViewById7 =
                                    com.bumptech.glide.f_2.u(inflate, R.id.searchBar) as LinearLayout?;
                                if (findChildViewById7 != null) {
                                    i = R.id.searchContainer;
                                    val findChildViewById8 =
                                        com.bumptech.glide.f_2.u(inflate, R.id.searchContainer) as RelativeLayout?;
                                    if (findChildViewById8 != null) {
                                        i = R.id.searchEditText;
                                        val findChildViewById9 =
                                            com.bumptech.glide.f_2.u(inflate, R.id.searchEditText) as ClearableEditText?;
                                        if (findChildViewById9 != null) {
                                            i = R.id.searchIcon;
                                            val findChildViewById10 =
                                                com.bumptech.glide.f_2.u(inflate, R.id.searchIcon) as ImageView?;
                                            if (findChildViewById10 != null) {
                                                i = R.id.searchResultsRecyclerView;
                                                val findChildViewById11 =
                                                    com.bumptech.glide.f_2.u(inflate, R.id.searchResultsRecyclerView) as RecyclerView?;
                                                if (findChildViewById11 != null) {
                                                    i = R.id.snackbarAnchor;
                                                    val findChildViewById12 =
                                                        com.bumptech.glide.f_2.u(inflate, R.id.snackbarAnchor);
                                                    if (findChildViewById12 != null) {
                                                        // Built only when all twelve child views were found.
                                                        // The root FrameLayout fills two constructor slots.
                                                        val mapBinding = FragmentMapGmsBinding(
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
                                                        // gmsBinding is assigned only here, so every
                                                        // gmsBinding!! elsewhere relies on createBinding
                                                        // having run first.
                                                        gmsBinding = SearchBarViews(mapBinding)
                                                        return gmsBinding!!.binding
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
        // Each lookup below first sets i to the ID it is about to fetch, so when a lookup returns
        // null this message names the first missing view.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))

    }
}
