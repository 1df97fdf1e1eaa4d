/*
 * Backs a RecyclerView with one mixed list of row models: headers, status messages, service times,
 * schedules and a footer. Each model's class maps to a view-type constant, which picks the layout
 * in onCreateViewHolder and the binding branch in onBindViewHolder. The list starts with a header
 * and a message row per section, then a footer. Callers replace message rows with data through
 * setRealTimes and setSchedules, or change a message row's state through updateMessageType. These
 * mutators are synchronized on the adapter and each issues notify calls meant to keep
 * RecyclerView's positions in step with items.
 */
package app.timelist

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.binding.FrameTextHolder
import app.binding.RealTimeItemHolder
import app.binding.TimeListItemBinding
import app.binding.TimeListMessageBinding
import app.route.LineInfo
import app.route.LineRegistry
import app.route.TransitNetwork
import app.settings2.SettingsItem
import app.timelist.adapter.message.TimeListMessage
import app.timelist.adapter.message.TimeListMessageViewHolder
import app.timelist.adapter.model.TimeListFooter
import app.timelist.adapter.model.TimeListHeader
import app.transfer.TransferViewHolder
import app.util.StringUtils
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.BusTime
import com.calrofen.interurbanos.data.model.TimeSchedule

class TimeListAdapter(
    settings: TransitNetwork, favoriteStore: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the TransitNetwork passed to the constructor under its LineInfo type;
     * onCreateViewHolder casts it back to TransitNetwork to read tint and base colours, so it must
     * remain that class.
     */
    val settings: LineInfo
    /**
     * Row models in display order; an index here is the adapter position, so every insert or
     * removal must be matched by a notify call with the same positions.
     */
    val items: ArrayList<Any> = ArrayList()
    /**
     * Looks up line styles by each item's type when binding service-time and schedule rows; each
     * adapter creates its own registry.
     */
    val styleProvider: LineRegistry

    init {
        this.settings = settings
        this.styleProvider = LineRegistry()
        setupDefaultItems(settings)
    }

    /**
     * A plain network yields [header, message, footer]; an experimental one yields [header,
     * message, header, message, footer]. The message rows then sit at 1 and 3, which is the layout
     * that findLastHeaderIndex, setRealTimes and setSchedules rely on.
     */
    private fun setupDefaultItems(network: TransitNetwork) {
        val realTimesTitle = TimeListHeader(R.string.label_title_real_times)
        items.add(realTimesTitle)

        val realTimesMessage = TimeListMessage()
        items.add(realTimesMessage)

        // Only experimental networks get the second section for scheduled times, which
        // findLastHeaderIndex(1) and setSchedules target.
        if (network.isExperimental) {
            val scheduledTimesTitle = TimeListHeader(R.string.label_title_scheduled_times)
            items.add(scheduledTimesTitle)

            val scheduledTimesMessage = TimeListMessage()
            items.add(scheduledTimesMessage)
        }

        val footer = TimeListFooter()
        items.add(footer)
    }

    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * Both ServiceTimes and any unlisted class fall back to SERVICE_TIMES_TYPE, so they get a
     * real-time row. Footers are the only rows whose type has no binding branch below.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return when(item) {
            is ServiceTimes -> SERVICE_TIMES_TYPE
            is TimeListHeader -> HEADER_TYPE
            is TimeListFooter -> FOOTER_TYPE
            is TimeSchedule -> SCHEDULE_TYPE
            is TimeListMessage -> MESSAGE_TYPE
            is SettingsItem -> SETTINGS_TYPE
            else -> SERVICE_TIMES_TYPE
        }
    }
    /**
     * Inflates the layout for the view type and wraps it in the holder class that onBindViewHolder
     * casts to. Header and message rows are tinted here from the network's colours once per
     * holder, not on every bind, because the network does not change.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            HEADER_TYPE -> {
                val view = inflater.inflate(R.layout.item_timelist_header, parent, false)
                // The header layout is bound by hand; if the title view is absent, creation stops
                // with the resource name in the exception message.
                val titleView = ViewBindings.findChildViewById(view, R.id.headerTitleTextView) as TextView?
                if (titleView == null) {
                    val resourceName = view.resources.getResourceName(R.id.headerTitleTextView)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val layout = view as FrameLayout
                val headerBinding = FrameTextHolder(layout, titleView, 1)
                // The header tint comes from the network's tint colour resource, resolved against
                // the header's own resources.
                titleView.backgroundTintList = ResourcesCompat.getColorStateList(
                    layout.resources,
                    (settings as TransitNetwork).getTintColor(),
                    null
                )
                TimeListHeaderViewHolder(headerBinding)
            }
            SERVICE_TIMES_TYPE -> RealTimeViewHolder(RealTimeItemHolder.inflate(inflater, parent as RecyclerView))
            SCHEDULE_TYPE -> ScheduleViewHolder(TimeListItemBinding.inflate(inflater, parent as RecyclerView))
            MESSAGE_TYPE -> {
                val messageBinding = TimeListMessageBinding.bind(
                    inflater.inflate(R.layout.item_timelist_message, parent, false)
                )
                // The spinner drawable is recoloured with SRC_ATOP, so it takes the network's base
                // colour while keeping its own shape.
                val indeterminateDrawable = messageBinding.progressBar.indeterminateDrawable
                val resources = messageBinding.frameLayout.resources
                val color = (settings as TransitNetwork).getBaseColor()
                indeterminateDrawable.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ResourcesCompat.getColor(resources, color, null), BlendModeCompat.SRC_ATOP)
                )
                // The holder keeps the network so that variant 4 can put the provider's title into
                // its error text.
                TimeListMessageViewHolder(messageBinding, settings)
            }
            FOOTER_TYPE -> {
                val view = inflater.inflate(R.layout.item_timelist_footer, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // Footer rows have no branch in onBindViewHolder, so their look comes entirely
                // from the inflated layout.
                TransferViewHolder(view as FrameLayout)
            }
            else -> RealTimeViewHolder(RealTimeItemHolder.inflate(inflater, parent as RecyclerView))
        }
    }
    /**
     * The view type is recomputed from the position, then item and holder are cast to the pair
     * that type implies; the type and the holder class must therefore stay matched in both
     * methods.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        val item = items[position]
        val styleProvider = styleProvider
        val context = holder.itemView
        when (type) {
            HEADER_TYPE -> {
                val headerViewModel = item as TimeListHeader
                val headerHolder = holder as TimeListHeaderViewHolder
                val headerBinding = headerHolder.binding
                headerBinding.textView.text =
                    headerBinding.root.context.getString(headerViewModel.titleRes)
            }
            SERVICE_TIMES_TYPE -> {
                val realTimeItem = item as ServiceTimes
                // Every label, colour and time format on this row comes from the line style that
                // matches the item's type.
                val style = styleProvider.getLine(realTimeItem.type)
                val rtHolder = holder as RealTimeViewHolder
                val binding = rtHolder.binding
                val destinationText = binding.destinationTextView as TextView

                //Hide all real times until we know which ones to show
                binding.timeTextView1.visibility = View.GONE
                binding.timeTextView2.visibility = View.GONE
                binding.timeTextView3.visibility = View.GONE
                binding.platformTextView1.visibility = View.GONE
                binding.platformTextView2.visibility = View.GONE
                binding.platformTextView3.visibility = View.GONE
                // The renderer turns the item into the destination text shown on the left of the
                // row.
                val destination = style.createRenderer().getDestinationLabel(realTimeItem)
                destinationText.text = destination

                //Special cases
                val isPremhora = style.isVisible()
                val realTimeContainer = binding.root
                val labelServiceGhost = binding.serviceTextViewGhost
                val labelService = binding.serviceTextView
                if (isPremhora) {
                    val service = realTimeItem.serviceName
                    labelService.text = service
                    (labelServiceGhost as TextView).text = service
                    val color = style.getServiceTextColor(service)
                    labelService.setTextColor(
                        ResourcesCompat.getColor(
                            labelService.context.resources,
                            color,
                            null
                        )
                    )
                    // An empty service name hides the pill but keeps its space, so the rows stay
                    // aligned.
                    labelService.visibility = if (service.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    labelServiceGhost.setVisibility(View.INVISIBLE)
                    val d = ResourcesCompat
                        .getDrawable(realTimeContainer.resources,
                            R.drawable.bg_service_item_new,
                            null
                        ) as GradientDrawable
                    // mutate() gives this row its own drawable state, so the stroke and fill set
                    // below do not recolour other views that load the same drawable resource.
                    d.mutate()
                    // The stroke is 2 pixels wide; its colour is the style's label colour for this
                    // service, and the fill is the style's line colour.
                    d.setStroke(
                        2, ResourcesCompat.getColor(
                            realTimeContainer.resources,
                            style.getLineLabelColor(service),
                            null
                        )
                    )
                    d.setColor(
                        ResourcesCompat.getColor(
                            realTimeContainer.resources,
                            style.getLineColor(service),
                            null
                        )
                    )
                    labelService.setBackground((d))
                } else {
                    // Without the pill, both labels are GONE and free their space, because a
                    // recycled holder may still show a pill from an earlier bind.
                    labelService.visibility = View.GONE
                    labelServiceGhost.setVisibility(View.GONE)
                }
                // Fills at most three time and platform slots in order; the break ignores any time
                // past the third. Slots with no time keep the GONE state set above, e.g. 2 times
                // show slots 1 and 2 and leave slot 3 hidden.
                val busTimes = realTimeItem.busTimes
                var i = 0
                val max = busTimes.size
                while (i < max) {
                    val busTime = busTimes[i] as BusTime
                    val timeText: TextView
                    val platformText: TextView
                    if (i == 0) {
                        timeText = binding.timeTextView1 as TextView
                        platformText = binding.platformTextView1 as TextView
                    } else if (i == 1) {
                        timeText = binding.timeTextView2 as TextView
                        platformText = binding.platformTextView2 as TextView
                    } else if (i == 2) {
                        timeText = binding.timeTextView3
                        platformText = binding.platformTextView3 as TextView
                    } else {
                        break
                    }
                    timeText.text = style.createRenderer().getFormattedTime(busTime)
                    timeText.visibility = View.VISIBLE
                    // A platform is shown only when the time has one and the renderer produces a
                    // label for it. Otherwise the slot stays GONE from the reset above, which
                    // matters because holders are recycled.
                    val hasPlatform = busTime.platform != null &&
                            style.createRenderer().getPlatformLabel(busTime) !=
                            null
                    if (hasPlatform) {
                        platformText.visibility = View.VISIBLE
                        platformText.text = style.createRenderer().getPlatformLabel(busTime)
                    }
                    i++
                }

                // Checks whether the next row is also a ServiceTimes. With [header, times, times,
                // footer], position 1 gets a divider and a flat background, and position 2 is the
                // last of its run and gets the rounded footer background.
                val nextItemIsHeader = position + 1 < items.size &&
                        items[position + 1] is ServiceTimes
                val itemDivider = binding.itemDivider
                if (nextItemIsHeader) {
                    //This is not the last time in the list, so show the divider
                    itemDivider.visibility = View.VISIBLE
                    realTimeContainer.setBackgroundColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.list_item_background,
                            null
                        )
                    )
                } else {
                    //It's the last divider, so don't show it
                    itemDivider.visibility = View.GONE
                    realTimeContainer.setBackground(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.bg_list_footer,
                            null
                        )
                    )
                }
            }
            // The schedule's content is bound by ScheduleViewHolder. This branch only applies the
            // same last-of-run rule as real times, but it hides the divider as INVISIBLE, so the
            // divider keeps its space.
            SCHEDULE_TYPE -> {
                val scheduleItem = item as TimeSchedule?
                val style = styleProvider.getLine(scheduleItem!!.type)
                val scheduleHolder = holder as ScheduleViewHolder
                scheduleHolder.bind(scheduleItem, style)
                val nextItemIsSchedule = position + 1 < items.size &&
                        items[position + 1] is TimeSchedule
                val scheduleBinding: TimeListItemBinding = scheduleHolder.binding
                if (nextItemIsSchedule) {
                    scheduleBinding.itemDivider.visibility = View.VISIBLE
                    scheduleBinding.relativeRoot.setBackgroundColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.list_item_background,
                            null
                        )
                    )
                } else {
                    scheduleBinding.itemDivider.visibility = View.INVISIBLE
                    scheduleBinding.relativeRoot.setBackground(
                        ResourcesCompat.getDrawable(context.resources,
                            R.drawable.bg_list_footer,
                            null
                        )
                    )
                }
                return
            }
            // The variant picks one of eight states, 0 to 7. Branches that return set or clear the
            // icon themselves. Variants 2, 3 and 4 leave text and icon assigned and fall through
            // to the shared icon call at the end. Any other value returns without touching the
            // views.
            MESSAGE_TYPE -> {
                val messageItem = item as TimeListMessage
                val messageHolder = holder as TimeListMessageViewHolder
                // The holder's margin is the full vertical spacing for the spinner; the loading
                // state uses all of it and the delayed state a fifth of it.
                val margin = messageHolder.margin
                val messageBinding = messageHolder.binding

                val text: TextView
                val icon: Drawable?

                when (messageItem.variant) {
                    // Loading
                    0 -> {
                        messageBinding.messageTextView.visibility = View.GONE
                        val progressBar = messageBinding.progressBar
                        val params
                                = progressBar.layoutParams as LinearLayout.LayoutParams
                        // Loading restores the full margin and scale. A recycled holder may still
                        // carry the smaller values that variant 1 or ProgressAnimationListener
                        // wrote to the same progress bar.
                        params.topMargin = margin
                        params.bottomMargin = margin
                        progressBar.layoutParams = params
                        progressBar.scaleX = 1f
                        progressBar.scaleY = 1f
                        progressBar.visibility = View.VISIBLE
                        //Clear the message icon
                        messageBinding.messageTextView.setCompoundDrawables(
                            null,
                            null,
                            null,
                            null
                        )
                        return
                    }
                    // Real times delayed
                    1 -> {
                        val delayMessageProgressBar =
                            messageBinding.progressBar
                        val progressBar = delayMessageProgressBar
                            .layoutParams as LinearLayout.LayoutParams
                        // Delayed shows a half-size spinner with a fifth of the margin above and
                        // below, e.g. a margin of 40 gives 8, plus the delaying text.
                        progressBar.topMargin = (margin * .2f).toInt()
                        progressBar.bottomMargin = progressBar.topMargin
                        delayMessageProgressBar.layoutParams = progressBar
                        delayMessageProgressBar.scaleX = .5f
                        delayMessageProgressBar.scaleY = .5f
                        delayMessageProgressBar.visibility = View.VISIBLE
                        text = messageBinding.messageTextView
                        text.text = messageBinding.frameLayout.context.getString(
                            R.string.label_real_times_delaying
                        )
                        text.setVisibility(View.VISIBLE)
                        return
                    }
                    // Generic error
                    2 -> {
                        // The error states hide the spinner and show text; their icon is applied
                        // by the shared call after the when.
                        messageBinding.progressBar.visibility = View.GONE
                        text = messageBinding.messageTextView
                        text.text = messageBinding.frameLayout.context.getString(
                            R.string.error_loading_generic
                        )
                        text.setVisibility(View.VISIBLE)
                        icon = ResourcesCompat.getDrawable(
                            messageBinding.frameLayout.context.resources,
                            R.drawable.ic_provider_error,
                            null
                        )
                    }
                    // Network error
                    3 -> {
                        messageBinding.progressBar.visibility = View.GONE
                        text = messageBinding.messageTextView
                        text.text = messageBinding.frameLayout.context.getString(R.string.error_network)
                        text.setVisibility(View.VISIBLE)
                        icon = ResourcesCompat.getDrawable(
                            messageBinding.frameLayout.context.resources,
                            R.drawable.ic_no_network,
                            null
                        )
                    }
                    // Provider error
                    4 -> {
                        messageBinding.progressBar.visibility = View.GONE
                        text = messageBinding.messageTextView
                        // The provider error message is formatted with the provider's title
                        // string, read from the network the holder received in onCreateViewHolder.
                        text.text = messageBinding.frameLayout.context.getString(
                            R.string.error_real_times_provider,
                            messageBinding.frameLayout.context.getString(
                                messageHolder.network.providerTitle
                            )
                        )
                        text.setVisibility(View.VISIBLE)
                        icon = ResourcesCompat.getDrawable(
                            messageBinding.frameLayout.context.resources,
                            R.drawable.ic_provider_error,
                            null
                        )
                    }
                    // No real times
                    5 -> {
                        messageBinding.progressBar.visibility = View.GONE
                        text = messageBinding.messageTextView
                        text.visibility = View.GONE
                        text.text = messageBinding.frameLayout.context.getString(
                            R.string.no_real_times_available
                        )
                        text.setVisibility(View.VISIBLE)
                        icon = ResourcesCompat.getDrawable(
                            messageBinding.frameLayout.context.resources,
                            R.drawable.ic_no_times,
                            null
                        )
                        // Variants 5 and 6 set their icon here and return, so the shared call
                        // after the when never runs for them.
                        text.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            icon,
                            null,
                            null
                        )
                        return
                    }
                    // No scheduled times
                    6 -> {
                        messageBinding.progressBar.visibility = View.GONE
                        text = messageBinding.messageTextView
                        text.visibility = View.GONE
                        text.text = messageBinding.frameLayout.context.getString(
                            R.string.no_scheduled_times_available
                        )
                        text.setVisibility(View.VISIBLE)
                        icon = ResourcesCompat.getDrawable(
                            messageBinding.frameLayout.context.resources,
                            R.drawable.ic_no_times,
                            null
                        )
                        text.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            icon,
                            null,
                            null
                        )
                        return
                    }
                    // Nothing to show
                    7 -> {
                        // Nothing to show hides both the spinner and the text, so the row shows
                        // neither the spinner nor a message.
                        messageBinding.progressBar.visibility = View.GONE
                        text = messageBinding.messageTextView
                        text.visibility = View.GONE
                        text.visibility = View.GONE
                        return
                    }
                    else -> return
                }
                // Shared step for variants 2 to 4: the icon is placed above the text at its
                // intrinsic size.
                text.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    icon,
                    null,
                    null
                )
            }
            // SettingsItem rows are not bound here. StringUtils.throwUnsupported is called with
            // the holder, and if it returns, a NullPointerException is thrown.
            SETTINGS_TYPE -> {
                StringUtils.throwUnsupported(holder)
                throw NullPointerException()
            }
        }
    }
    /**
     * Payloads are ignored and the row is fully rebound from items, so the payload sent by
     * updateMessageType is never read. The new variant must already be in items when the bind
     * runs.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        onBindViewHolder(holder, position)
    }

    /**
     * Counts TimeSchedule rows anywhere in the list, whichever section they are in.
     */
    fun countSchedules(): Int {
        return items.count { item -> item is TimeSchedule }
    }

    /**
     * Removes every row from the last header to the end, including that header and the footer, and
     * reports them as one removed range. With [header, message, header, message, footer], the last
     * header is at 2, so 3 rows are removed from position 2. With no header, indexOfLast gives -1
     * and subList throws.
     */
    @Synchronized
    fun clearRealTimes() {
        val lastHeaderPosition = items.indexOfLast { item -> item is TimeListHeader }
        val realTimesSize = items.size - lastHeaderPosition
        items.subList(lastHeaderPosition, items.size).clear()
        notifyItemRangeRemoved(lastHeaderPosition, realTimesSize)
    }

    /**
     * Maps a section number to the position of its message row. 0 always gives 1. 1 gives the row
     * after the last header when there are at least two headers, and -1 otherwise. Any other value
     * gives 1. For example, [header, message, header, message, footer] gives 3 for section 1.
     */
    fun findLastHeaderIndex(headerNumber: Int): Int {
        if (headerNumber == 0) return 1
        if (headerNumber == 1) {
            val headers = items.count { item -> item is TimeListHeader }
            if (headers > 1) return 1 + items.indexOfLast { item -> item is TimeListHeader }
            return -1
        }
        return 1
    }

    /**
     * Changes the row only while the computed position still holds a TimeListMessage, so a section
     * already filled with data is left as it is. A -1 from findLastHeaderIndex makes items[-1]
     * throw.
     */
    @Synchronized
    fun updateMessageType(headerNumber: Int, messageType: Int) {
        var itemPosition = findLastHeaderIndex(headerNumber)
        if (items[itemPosition] is TimeListMessage) {
            // notifyItemChanged only schedules a rebind for a later layout pass, so the variant
            // set on the next line is already in place when the row is bound.
            notifyItemChanged(itemPosition, messageType)
            (items[itemPosition] as TimeListMessage).variant = messageType

        }
    }

    /**
     * Drops every ServiceTimes row, since REAL_TIMES_MATCHER's kind 2 matches ServiceTimes, and
     * reports them as one range starting at 1. This assumes they sat directly after the first
     * header.
     */
    @Synchronized
    fun setRealTimes(newTimes: ArrayList<Any>) {
        // The number of removed rows is taken from the size difference, because removeAll only
        // reports whether anything was removed.
        val sizeBeforeRemoval = items.size
        items.removeAll(TypeMatcher.REAL_TIMES_MATCHER)
        val removedCount = sizeBeforeRemoval - items.size
        if (removedCount > 0) notifyItemRangeRemoved(1, removedCount)
        // While position 1 still holds the message row, it is replaced by the new list; the first
        // new item takes that slot and is reported as a change, the rest as inserts from position
        // 2. E.g. 3 new times give a change at 1 and 2 rows inserted at 2. Otherwise the new list
        // is inserted at 1.
        if (items[1] is TimeListMessage) {
            items.removeAt(1)
            items.addAll(1, newTimes)
            notifyItemChanged(1)
            notifyItemRangeInserted(2, newTimes.size - 1)
        } else {
            // This branch runs when position 1 is not a message row; the new times are placed
            // straight after the first header.
            items.addAll(1, newTimes)
            notifyItemRangeInserted(1, newTimes.size)
        }
    }

    /**
     * Replaces the row after the last header with the schedules, and that row is removed without a
     * type check. The first schedule is reported as a change of that position and the rest as
     * inserts after it. For example, [header, message, header, message, footer] with 4 schedules
     * removes the message at 3, fills 3 to 6, then notifies a change at 3 and 3 rows inserted at
     * 4.
     */
    @Synchronized
    fun setSchedules(scheduleList: List<TimeSchedule>) {
        val lastHeaderPosition = 1 + items.indexOfLast { item -> item is TimeListHeader }
        items.removeAt(lastHeaderPosition)
        // The last header is looked up again after the removal; the removed row came after it, so
        // its index is unchanged.
        val lastHeaderPosition2 = items.indexOfLast { item -> item is TimeListHeader }
        items.addAll(1 + lastHeaderPosition2, scheduleList)
        val firstScheduleInsertedPosition = 1 + items.indexOfLast { item -> item is TimeListHeader }
        notifyItemChanged(firstScheduleInsertedPosition)
        val lastHeaderIndex = 2 + items.indexOfLast { item -> item is TimeListHeader }
        notifyItemRangeInserted(lastHeaderIndex, scheduleList.size - 1)
    }

    /**
     * View-type ids only need to be distinct. getItemViewType, onCreateViewHolder and
     * onBindViewHolder must all use the same constants.
     */
    companion object {
        private const val HEADER_TYPE = 1
        private const val SERVICE_TIMES_TYPE = 0
        private const val FOOTER_TYPE = 3
        private const val SCHEDULE_TYPE = 4
        private const val MESSAGE_TYPE = 5
        private const val SETTINGS_TYPE = 8
    }
}
