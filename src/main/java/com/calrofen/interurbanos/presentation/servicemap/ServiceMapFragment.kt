/*
 * Shows one service's map as a zoomable image that Picasso downloads, and lets the user save that
 * map as a favourite once it has loaded. onCreate reads the service id, title and URLs from the
 * arguments, resolves the line style through LineRegistry, and sets up the downloader and the
 * favourite menu helper. onViewCreated tints the progress bars with the style's colour and starts
 * loading the image into mapTarget. isFavorite is set only by a successful load, and it gates the
 * favourite item through updateFavoriteMenu. Both mapTarget and onCreateOptionsMenu call
 * updateFavoriteMenu, so the item's state is correct whichever of the two runs last. onDestroyView
 * shuts the loader down, and each new view builds a fresh one.
 */
package com.calrofen.interurbanos.presentation.servicemap

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import androidx.datastore.preferences.protobuf.o_2
import androidx.viewbinding.ViewBindings
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData
import com.calrofen.interurbanos.presentation.MainActivity
import java.util.concurrent.atomic.AtomicBoolean
import viewbindings.ServiceMapBinding
import favorites.FavoritesRepository as SharedHolder
import app.route.LineRegistry
import app.route.TransitNetwork
import app.ui2.BaseFragment
import app.ui2.FavoriteMenu
import analytics.Screen
import prefs.AppPreferences
import fragment.listeners.DialogClickListener
import mapdata.MapDownloader
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Target
import com.squareup.picasso.Picasso

class ServiceMapFragment : BaseFragment<ServiceMapBinding>() {
    /**
     * Stays 0 when there are no arguments, and onCreate still resolves a style for that id.
     */
    private var serviceId = 0
    private var title: String? = null
    /**
     * The image address loaded in onViewCreated. This field, title and iconUrl must all be
     * non-null by the time onCreateOptionsMenu runs, because its !! throws otherwise.
     */
    private var url: String? = null
    private var iconUrl: String? = null
    private lateinit var style: TransitNetwork
    /**
     * The prepare callback is ignored; a load failure hides the progress and shows the network
     * error, whose OK goes back. The image view is only made visible here, once a bitmap arrives,
     * and the map can then be saved as a favourite.
     */
    private val mapTarget = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            binding.mapImageView.setImage(ImageSource.bitmap(bitmap))
            binding.mapImageView.isVisible = true
            isFavorite.set(true)
            updateFavoriteMenu()
        }

        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            binding.imageLoadProgress.isVisible = false
            binding.indeterminateProgress.isVisible = false
            showAlertIfAttached(R.string.error_network, DialogClickListener(1, this@ServiceMapFragment))
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }
    /**
     * Its client is what the Picasso downloader uses, and onViewCreated forces it non-null, so it
     * has to be created in onCreate first.
     */
    private var mapDownloader: MapDownloader? = null
    private var imageLoader: Picasso? = null
    private var contentResolverWrapper: SharedHolder? = null
    private var favoriteMenuHelper: FavoriteMenu? = null
    /**
     * False until onBitmapLoaded sets it. Nothing in this class sets it back to false, so once a
     * map has loaded the item stays enabled for the life of the fragment.
     */
    private val isFavorite = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the fields keep their defaults: id 0 and null strings.
        if (arguments != null) {
            serviceId = requireArguments().getInt("KEY_ARGUMENT_SERVICE_ID")
            title = requireArguments().getString("KEY_ARGUMENT_TITLE")
            url = requireArguments().getString("KEY_ARGUMENT_URL")
            iconUrl = requireArguments().getString("KEY_ARGUMENT_ICON_URL")
        }
        // style is lateinit. It has to be assigned here, before onViewCreated and
        // onCreateOptionsMenu read its colour and type, or those reads throw.
        style = LineRegistry().getLine(serviceId)
        val client = (requireActivity().application as InterurbanosApplication).networkClient
        mapDownloader = MapDownloader(requireContext(), client, object : MapDownloader.OnErrorListener {
            override fun onUnauthorized() {
                // The unauthorized case gets this toast besides mapTarget's alert for the failed load.
                Toast.makeText(
                        requireContext(),
                        "No internet connection, cookie expired",
                        Toast.LENGTH_SHORT
                ).show()
            }

            override fun onFailure() {}
        })
        // Wraps the app's content resolver and is handed to FavoriteMenu below.
        contentResolverWrapper = SharedHolder(requireContext().contentResolver)


        setHasOptionsMenu(true)

        favoriteMenuHelper = FavoriteMenu(this, true, Screen.service_map, contentResolverWrapper)
        // The favourite item starts disabled. updateFavoriteMenu re-enables it only while
        // isFavorite is true, which the loaded map sets.
        favoriteMenuHelper!!.disableFavoriteItem()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.service_map, menu)
        favoriteMenuHelper?.bindMenu(menu)
        val serviceTransport = style.type
        // The favourite entry combines the style's transport type with the three argument strings.
        // Its last field is left null.
        val favoriteData = ServiceMapFavoriteData(serviceTransport, title!!, url!!, iconUrl!!, null)
        favoriteMenuHelper?.updateFavoriteData(favoriteData)
        updateFavoriteMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the favourite action is handled. This returns true only when the helper reports
        // that it handled the item, and a null helper gives false.
        return favoriteMenuHelper?.onFavoriteSelected(item) == true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both progress bars get the same tint from the style's base colour resource.
        binding.imageLoadProgress.progressTintList = ColorStateList.valueOf(
                resources.getColor(style.baseColor)
        )
        binding.indeterminateProgress.progressTintList = ColorStateList.valueOf(
                resources.getColor(style.baseColor)
        )
        val loaderBuilder = Picasso.Builder(requireContext())
        // Picasso fetches through an OkHttp3Downloader that wraps MapDownloader's client, so the
        // image request uses that client instead of Picasso's default one.
        val downloader = OkHttp3Downloader(mapDownloader!!.client)
        loaderBuilder.downloader(downloader)
        imageLoader = loaderBuilder.build()
        // mapTarget is a field, so this fragment keeps it referenced while Picasso delivers the
        // bitmap or the failure to it.
        imageLoader!!.load(url).into(mapTarget)
    }

    override fun onDestroyView() {
        // Stops this Picasso instance when the view goes away. Because the field is then nulled,
        // each onViewCreated builds a new loader.
        imageLoader?.shutdown()
        imageLoader = null
        super.onDestroyView()
    }

    @ColorRes
    override fun getToolbarColor(): Int = R.color.window_background
    override fun getSubtitle(): String = ""

    override fun getScreenName(): String {
        return "service_map"
    }

    override fun getTransportHeader(): o_2? {
        return style.createEntry()
    }

    /**
     * Inflates the layout without a parent and checks each required child in turn. missingId
     * always holds the id currently being looked up. If mapImageView is absent, for example, the
     * lookup chain stops while missingId is R.id.mapImageView, and the exception names that view.
     */
    override fun createBinding(): ServiceMapBinding {
        val view = layoutInflater.inflate(R.layout.fragment_service_map, null, false)
        var missingId = R.id.imageLoadProgress
        val imageLoadProgress = ViewBindings.findChildViewById(view, R.id.imageLoadProgress) as ProgressBar?
        if (imageLoadProgress != null) {
            missingId = R.id.indeterminateProgress
            val indeterminateProgress = ViewBindings.findChildViewById(view, R.id.indeterminateProgress) as ProgressBar?
            if (indeterminateProgress != null) {
                missingId = R.id.mapImageView
                val mapImageView = ViewBindings.findChildViewById(view, R.id.mapImageView) as SubsamplingScaleImageView?
                if (mapImageView != null) {
                    missingId = R.id.percentageText
                    val percentageText = ViewBindings.findChildViewById(view, R.id.percentageText) as TextView?
                    if (percentageText != null) {
                        return ServiceMapBinding(
                                view as RelativeLayout,
                                imageLoadProgress,
                                indeterminateProgress,
                                mapImageView,
                                percentageText
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The status bar is light unless dark mode is on. With no context attached it defaults to
     * light.
     */
    override fun isLightStatusBar(): Boolean = context?.let { !AppPreferences.isDarkMode(it) } ?: true

    fun updateFavoriteMenu() {
        // The item is enabled only after a map has loaded. Until then it is disabled again on
        // every call.
        if (isFavorite.get()) {
            favoriteMenuHelper?.favoriteItem?.isEnabled = true
            // The hint appears while this stored flag is false, and markFavoriteHighlighted is
            // called right after the hint is shown.
            val isFavoriteHighlighted = requireContext()
                    .getSharedPreferences("userSettings", Context.MODE_PRIVATE)
                    .getBoolean("service_map_favorite_highlited", false)
            if (!isFavoriteHighlighted) {
                (hostActivity as MainActivity).showFavoriteHint(getString(R.string.service_map_favorite_highlight))
                AppPreferences.markFavoriteHighlighted(requireContext())
            }
        } else favoriteMenuHelper?.disableFavoriteItem()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
