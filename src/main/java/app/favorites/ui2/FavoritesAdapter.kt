/*
 * Adapts the favorites list to a RecyclerView. Each favorite's data type becomes a view type, each
 * view type a holder, and each position a card shape. getItemViewType returns 100 for style-8
 * stops and 0 to 4 for the data types. onCreateViewHolder must handle exactly those numbers.
 * onBindViewHolder first sets the background, margins and divider from the row's place in the
 * list. It then binds the model and attaches fresh listeners, and edit mode decides which ones.
 * The bike holder's theme is fetched from styleResolver, so styleResolver has to be assigned
 * before the first bike row is created.
 */
package app.favorites.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.FavoriteBinding
import app.binding.FavoriteScheduleBinding
import app.binding.FavoriteScheduledJourneyHolder
import app.binding.ScheduledJourneyTransferBinding
import app.route.LineRegistry
import androidx.viewbinding.ViewBindings
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.favorites.RouteFavoriteData
import com.calrofen.interurbanos.data.model.favorites.ScheduleFavoriteData
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData

/**
 * lateinit: reading it before assignment throws UninitializedPropertyAccessException, which the
 * first bike row would trigger in onCreateViewHolder.
 */
class FavoritesAdapter : TimeListMenu() {
    /**
     * Read only when creating bike holders, to fetch the style-8 theme.
     */
    lateinit var styleResolver: LineRegistry

    /**
     * The returned numbers are a contract with onCreateViewHolder. 100 sits outside 0 to 4 so bike
     * rows cannot collide with the other types, and unknown data types fall back to 0, the plain
     * stop layout.
     */
    override fun getItemViewType(position: Int): Int {
        val favorite = favoriteModelsList[position].favorite
        // Style 8 is the BiciMAD transport type, shown with its own row layout
        when (val data = favorite.favoriteData) {
            is StopFavoriteData -> if (data.style == 8) return 100
        }

        // A style-8 stop has already returned 100, so here a StopFavoriteData always has another
        // style.
        return when (favoriteModelsList[position].favorite.favoriteData) {
            is StopFavoriteData -> 0
            is ServiceMapFavoriteData -> 1
            is ScheduledJourneyFavoriteData -> 2
            is ScheduleFavoriteData -> 3
            is RouteFavoriteData -> 4
            else -> 0
        }
    }

    /**
     * Holder setup is split into row shape, model bind and listener wiring, and the order matters:
     * bind clears click handlers in edit mode before the new handlers are set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseRowHolder = holder as BaseFavoriteBinder
        // Bike holders are bound here and again below, so their bind runs twice per call and the
        // second run's views are what remain.
        if (baseRowHolder is BikeFavoriteViewHolder) {
            val model = favoriteModelsList[position]
            baseRowHolder.bind(model, isEditMode)
        }
        // divider and rootBinding come from BaseFavoriteBinder, so every holder type gets the same
        // shaping.
        val divider = baseRowHolder.divider
        val binding = baseRowHolder.rootBinding
        // Example with three items: position 0 gets the header drawable, a top margin, a visible
        // divider and no bottom margin. Position 1 gets the plain card colour, no margins and a
        // divider. Position 2 gets the footer drawable, a bottom margin and no divider. With one
        // item, position 0 gets the single-item drawable, both margins and no divider.
        if (position == 0) {
            val background = if (favoriteModelsList.size > 1) {
                ResourcesCompat.getDrawable(binding.root.resources, R.drawable.bg_list_header, null)
            } else {
                ResourcesCompat.getDrawable(binding.root.resources, R.drawable.bg_list_single_item, null)
            }
            binding.root.background = background
            // The cast assumes the row's parent is a RecyclerView. Assigning layoutParams back
            // afterwards makes the margin change take effect.
            val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.topMargin =
                    binding.root.resources.getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
            if (favoriteModelsList.size == 1) {
                divider.visibility = View.GONE
                layoutParams.bottomMargin =
                        binding.root.resources.getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
            } else {
                divider.visibility = View.VISIBLE
                layoutParams.bottomMargin = 0
            }
            binding.root.layoutParams = layoutParams
        } else if (position == favoriteModelsList.size - 1) {
            val footerBackground =
                    ResourcesCompat.getDrawable(binding.root.resources, R.drawable.bg_list_footer, null)
            binding.root.background = footerBackground
            val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.topMargin = 0
            layoutParams.bottomMargin =
                    binding.root.resources.getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
            binding.root.layoutParams = layoutParams
            divider.visibility = View.GONE
        } else {
            // Middle rows replace any header or footer drawable left over from recycling with a
            // solid colour, and reset both margins.
            binding.root.setBackgroundColor(
                    ResourcesCompat.getColor(
                            binding.root.resources,
                            R.color.card_background,
                            null
                    )
            )
            val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
            binding.root.layoutParams = layoutParams
            divider.visibility = View.VISIBLE
        }
        // The listeners are new objects built on each call, so they capture the model bound at
        // this position now.
        val favoriteModel = favoriteModelsList[position]
        baseRowHolder.bind(favoriteModel, isEditMode)
        // In edit mode, the drag handler and the type-0 delete listener replace the row taps that
        // bind removed. Outside edit mode, row tap (type 1) and long press are set, while the
        // buttons keep whatever handler they had, hidden.
        if (isEditMode) {
            baseRowHolder.setOnDragTouchListener(
                    RowTouchListener(
                            this,
                            baseRowHolder
                    )
            )
            baseRowHolder.setOnReorderListener(
                    FavoriteClickListener(
                            this,
                            favoriteModel,
                            0
                    )
            )
        } else {
            baseRowHolder.setOnItemClickListener(
                    FavoriteClickListener(
                            this,
                            favoriteModel,
                            1
                    )
            )
            baseRowHolder.setOnItemLongClickListener(
                    RowLongClickListener(
                            this,
                            favoriteModel
                    )
            )
        }
    }

    /**
     * Every view type from getItemViewType needs a case here. Types 0 and anything unknown share
     * the plain favorite layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The bike layout's binding is built by hand. Each required child is looked up by ID,
            // and a missing one throws NullPointerException naming the resource. The root must be
            // a RelativeLayout, or the cast below throws.
            100 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_bikes, parent, false)
                val biciMADInfo = ViewBindings.findChildViewById(view, R.id.biciMADInfo) as LinearLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.biciMADInfo))
                val buttonDelete = ViewBindings.findChildViewById(view, R.id.buttonDelete) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonDelete))
                val buttonRefresh = ViewBindings.findChildViewById(view, R.id.buttonRefresh) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonRefresh))
                val buttonReorder = ViewBindings.findChildViewById(view, R.id.buttonReorder) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonReorder))
                val favoriteCodeTextView = ViewBindings.findChildViewById(view, R.id.favoriteCodeTextView) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.favoriteCodeTextView))
                val favoriteContainer = ViewBindings.findChildViewById(view, R.id.favoriteContainer) as LinearLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.favoriteContainer))
                val favoriteNameTextView = ViewBindings.findChildViewById(view, R.id.favoriteNameTextView) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.favoriteNameTextView))
                val imageWarning = ViewBindings.findChildViewById(view, R.id.imageWarning) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageWarning))
                // The divider is kept as a plain View, so any view type is accepted here.
                val itemDivider = ViewBindings.findChildViewById<View>(view, R.id.itemDivider)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemDivider))
                val loadingProgress = ViewBindings.findChildViewById(view, R.id.loadingProgress) as ProgressBar?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loadingProgress))
                val serviceIconBackground = ViewBindings.findChildViewById(view, R.id.serviceIconBackground) as FrameLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.serviceIconBackground))
                val serviceIconImageView = ViewBindings.findChildViewById(view, R.id.serviceIconImageView) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.serviceIconImageView))
                // The arguments are positional, so their order decides which binding field each
                // view lands in, and BikeFavoriteViewHolder reads them by those field names.
                val binding = ScheduledJourneyTransferBinding(
                        view as RelativeLayout,
                        biciMADInfo,
                        buttonDelete,
                        buttonRefresh,
                        buttonReorder,
                        favoriteCodeTextView,
                        favoriteContainer,
                        favoriteNameTextView,
                        imageWarning,
                        itemDivider,
                        loadingProgress,
                        serviceIconBackground,
                        serviceIconImageView
                )

                // Fetches style 8, the same value that getItemViewType routes to 100, as the
                // holder's theme.
                BikeFavoriteViewHolder(binding, styleResolver.getLine(8))
            }

            else -> {
                // This inner when returns from the function directly, and each case picks a
                // binding and a holder class.
                return when (viewType) {
                    0 -> FavoriteRowBinder(FavoriteBinding.inflate(layoutInflater, parent))
                    1 -> {
                        // The service-map layout is bound by hand like the bike layout, but it
                        // expects a CardView as the icon background.
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_service_map, parent, false)
                        val buttonDelete = ViewBindings.findChildViewById(view, R.id.buttonDelete) as ImageView?
                                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonDelete))
                        val buttonReorder = ViewBindings.findChildViewById(view, R.id.buttonReorder) as ImageView?
                                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonReorder))
                        val favoriteCodeTextView = ViewBindings.findChildViewById(view, R.id.favoriteCodeTextView) as TextView?
                                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.favoriteCodeTextView))
                        // favoriteContainer is only checked for presence; it is not passed to the
                        // binding, but a missing one still throws.
                        ViewBindings.findChildViewById(view, R.id.favoriteContainer) as LinearLayout?
                                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.favoriteContainer))
                        val favoriteNameTextView = ViewBindings.findChildViewById(view, R.id.favoriteNameTextView) as TextView?
                                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.favoriteNameTextView))
                        val itemDivider = ViewBindings.findChildViewById<View>(view, R.id.itemDivider)
                                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemDivider))
                        val serviceIconBackground = ViewBindings.findChildViewById(view, R.id.serviceIconBackground) as CardView?
                                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.serviceIconBackground))
                        val serviceIconImageView = ViewBindings.findChildViewById(view, R.id.serviceIconImageView) as ImageView?
                                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.serviceIconImageView))
                        val serviceMapIconImageView = ViewBindings.findChildViewById(view, R.id.serviceMapIconImageView) as ImageView?
                                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.serviceMapIconImageView))
                        // The service-map views are packed into a FavoriteScheduleBinding and
                        // shown through the generic FavoriteRowBinder.
                        val binding = FavoriteScheduleBinding(
                                view as RelativeLayout,
                                buttonDelete,
                                buttonReorder,
                                favoriteCodeTextView,
                                favoriteNameTextView,
                                itemDivider,
                                serviceIconBackground,
                                serviceIconImageView,
                                serviceMapIconImageView
                        )

                        FavoriteRowBinder(binding)
                    }

                    // Scheduled journeys use their own generated binding with the generic row
                    // binder.
                    2 -> FavoriteRowBinder(FavoriteScheduledJourneyHolder.inflate(layoutInflater, parent))
                    // Schedules and routes share a layout and binder class, which tells them apart
                    // by the second argument: 1 for schedules and 0 for routes.
                    3 -> RouteScheduleBinder(FavoriteScheduleBinding.inflate(layoutInflater, parent), 1)
                    4 -> RouteScheduleBinder(FavoriteScheduleBinding.inflate(layoutInflater, parent), 0)
                    else -> FavoriteRowBinder(FavoriteBinding.inflate(layoutInflater, parent))
                }
            }
        }
    }
}
