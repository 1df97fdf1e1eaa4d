/*
 * Binds cursor rows to RecyclerView holders in one of two modes fixed by the constructor. Mode 0
 * maps each row to a stop and looks up its style in a fresh LineRegistry. Mode 1 maps rows with
 * toTract and styles every row with the one LineInfo it was given, which may be null. In both
 * modes, the row's place in the cursor picks the background and margins, the line icon is tinted
 * when TimeListMenu.useCards is on, and the services container is cleared and refilled through
 * setLines. onCreateViewHolder and onBindViewHolder switch on the same mode, so the holder type
 * created is the one the bind step casts to.
 */
package app.timetable2

import app.ui.adapter.CursorAdapterBase
import android.content.Context
import android.database.Cursor
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.StopItemBinding
import app.bridge.ClickHandler
import app.route.LineInfo
import app.route.LineRegistry
import app.route.TransitNetwork as LineStyle
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.view.ServicesFlowLayout
import stops.StopCursorMapper
import listeners.ItemClickListener
import settings.TimeListMenu
import app.mapping.toTract
import ui.ItemHolder

class TimelineCursorAdapter : CursorAdapterBase {

    /**
     * Mode 0 binding uses this for resources and the useCards check; mode 1 reads the item view's
     * context instead.
     */
    val context: Context
    var selectedHolder: ItemClickListener? = null

    // The style source depends on the constructor:
    // - a LineRegistry, when no style is given.
    // - the LineInfo provided by the caller, which may be null.
    val styleSource: Any?
    val mode: Int

    /**
     * In mode 0 the style source is always a LineRegistry, which the cast during binding relies
     * on.
     */
    constructor(context: Context, c: Cursor) : super(c) {
        mode = 0
        this.context = context
        styleSource = LineRegistry()
    }

    /**
     * In mode 1 a null styleSource leaves every row without an icon, tint or services.
     */
    constructor(context: Context, c: Cursor, styleSource: LineInfo?) : super(c) {
        mode = 1
        this.context = context
        this.styleSource = styleSource
    }

    open override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder? {
        return when (mode) {
            0 -> {
                val stopBinding = StopItemBinding.inflateItem(LayoutInflater.from(parent.getContext()), parent)
                val serviceViewHolder = ServiceViewHolder(stopBinding)
                // The click handler gets this adapter, a mode-specific integer (2 here, 10 in mode
                // 1) and the holder it belongs to.
                stopBinding.getRootLayout().setOnClickListener(ClickHandler(this, 2, serviceViewHolder))
                serviceViewHolder
            }

            else -> {
                val itemBinding = StopItemBinding.inflateItem(LayoutInflater.from(parent.getContext()), parent)
                val itemHolder = ItemHolder(itemBinding)
                itemBinding.getRootLayout().setOnClickListener(ClickHandler(this, 10, itemHolder))
                itemHolder
            }
        }
    }

    /**
     * Binds the cursor row to the holder.
     */
    open override fun onBindViewHolder(holder: RecyclerView.ViewHolder, cursor: Cursor) {
        when (mode) {
            0 -> {
                val serviceViewHolder = holder as ServiceViewHolder
                val stop = StopCursorMapper.map(cursor)
                // getLine may return null, so the icon and fares steps below each check info.
                val info = (styleSource as LineRegistry).getLine(stop.getStyle())

                val isLastService = cursor.isLast()

                // Set correct background and layout for last item in list.
                val binding = serviceViewHolder.binding
                // Only the cursor's last row gets the footer background, the bottom margin and the
                // hidden divider.
                if (isLastService) {
                    // Set background.
                    binding.getRootLayout()
                        .setBackground(ResourcesCompat.getDrawable(binding.getRootLayout().getResources()
                    , R.drawable.bg_list_footer, null))
                    // Set margins.
                    val layoutParams =
                        binding.getRootLayout().getLayoutParams() as RecyclerView.LayoutParams
                    layoutParams.bottomMargin = binding.getRootLayout().getResources()
                        .getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
                    binding.getRootLayout().setLayoutParams(layoutParams)

                    // Hide services container divider.
                    binding.dividerView.setVisibility(View.GONE)
                } else {
                    // Set background.
                    binding.getRootLayout().setBackgroundColor(ResourcesCompat.getColor(binding.getRootLayout().getResources()
                        , R.color.list_item_background, null))
                    // Set margins.
                    val layoutParams =
                        binding.getRootLayout().getLayoutParams() as RecyclerView.LayoutParams
                    // Both margins are reset because holders are recycled, and this view may have
                    // been bound as the last row before.
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = 0
                    binding.getRootLayout().setLayoutParams(layoutParams)

                    // Show services container divider.
                    binding.dividerView.setVisibility(View.VISIBLE)
                }
                serviceViewHolder.originStopName.setText(stop.getName())
                // Init icon.
                val context = this.context
                // The icon is set only for a positive resource ID.
                if (info != null && info.getLineIcon() > 0) {
                    serviceViewHolder.serviceImage.setImageResource(info.getLineIcon())

                    // If using cards, apply line's tint color.
                    if (TimeListMenu.useCards(context)) {
                        // DST_OVER draws the tint color behind the background's own pixels, and it
                        // changes the container's background drawable itself.
                        val viewColor = (binding.containerView as FrameLayout).getBackground()
                        viewColor.setColorFilter(
                            serviceViewHolder.itemView.getContext().getResources().getColor(info.getTintColor()),
                            PorterDuff.Mode.DST_OVER)
                    }
                }

                // Display fares only if we have them.
                if (info != null && info.hasFares()) {
                    val summarizedLines = serviceViewHolder.servicesContainer
                    // The container is cleared first so a rebound holder does not keep the
                    // previous row's service views.
                    summarizedLines.removeAllViews()
                    summarizedLines.setServiceTextRightMargin(16)
                    summarizedLines.setServiceTextBottomMargin(16)
                    summarizedLines.setMinWidth(
                        context.getResources().getDimensionPixelSize(R.dimen.timelist_stop_list_service_text_width)
                    )
                    serviceViewHolder.servicesContainer.setLines(info, stop.getLines(), 0)
                }
            }

            else -> {
                val itemHolder = holder as ItemHolder
                // toTract turns the current row into the object whose name and codLines fill the
                // item.
                val log = cursor.toTract()

                // Set correct background and layout for first and last item in list.
                val itemView = itemHolder.itemView
                // Set margins.
                val params = itemView.getLayoutParams() as RecyclerView.LayoutParams
                // A one-row cursor gets the single-item background and both margins. With three
                // rows, the first gets the header and top margin, the second a plain color and no
                // margins, and the third the footer and bottom margin.
                if (cursor.isFirst() && cursor.isLast()) {
                    itemView.setBackground(ResourcesCompat.getDrawable(itemView.getResources()
                        , R.drawable.bg_list_single_item, null))
                    params.topMargin = itemView.getResources()
                        .getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
                    params.bottomMargin = itemView.getResources()
                        .getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
                } else if (cursor.isFirst()) {
                    itemView.setBackground(ResourcesCompat.getDrawable(itemView.getResources()
                        , R.drawable.bg_list_header, null))
                    params.topMargin = itemView.getResources()
                        .getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
                    params.bottomMargin = 0
                } else if (!cursor.isLast()) {
                    itemView.setBackgroundColor(ResourcesCompat.getColor(itemView.getResources()
                        , R.color.list_item_background, null))
                    params.topMargin = 0
                    params.bottomMargin = 0
                } else {
                    itemView.setBackground(ResourcesCompat.getDrawable(itemView.getResources()
                        , R.drawable.bg_list_footer, null))
                    params.topMargin = 0
                    params.bottomMargin = itemView.getResources()
                        .getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
                }
                // Setting the params back applies the changed margins to the view.
                itemView.setLayoutParams(params)

                // Populate list item header.
                val binding = itemHolder.item
                binding.titleTextView.setText(log.name)
                // The cast accepts null, which is the case where the caller gave no style.
                val info = styleSource as LineInfo?
                if (info != null && info.getLineIcon() > 0) {
                    binding.iconImageView.setImageResource(info.getLineIcon())

                    // If using cards, apply line's tint color.
                    val context = itemHolder.itemView.getContext()
                    if (TimeListMenu.useCards(context)) {
                        val viewColor = (binding.containerView as FrameLayout).getBackground()
                        viewColor.setColorFilter(
                            binding.getRootLayout().getContext().getResources().getColor((info as LineStyle).getTintColor()),
                            PorterDuff.Mode.DST_OVER)
                    }
                }

                // Display fares, if a style was given.
                if (info != null) {
                    // Unlike mode 0, the margins come from dimension resources, a top text margin
                    // is set instead of a bottom one, and the container is made visible.
                    val infoServicesContainer = binding.servicesContainer as ServicesFlowLayout
                    infoServicesContainer.removeAllViews()
                    infoServicesContainer.setVisibility(View.VISIBLE)
                    infoServicesContainer.setServiceTextRightMargin(infoServicesContainer.getResources()
                        .getDimensionPixelSize(R.dimen.timelist_info_block_service_text_margin_right))
                    infoServicesContainer.setServiceTextTopMargin(infoServicesContainer.getResources()
                        .getDimensionPixelSize(R.dimen.timelist_info_block_service_text_margin_top))
                    infoServicesContainer.setMinWidth(infoServicesContainer.getResources()
                        .getDimensionPixelSize(R.dimen.timelist_info_block_service_text_width))
                    // Fills the container with this row's codLines, styled by the given info.
                    infoServicesContainer.setLines(info as LineStyle, log.codLines, 0)
                }
            }
        }
    }
}
