/*
 * Shows each journey of a JourneyList as a RecyclerView row and picks one of three row layouts
 * from the journey's transfer count and keepEmptyJourneys. getItemViewType chooses the type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back by that same type, so the three must stay in agreement. Binding fills in the route,
 * times and duration, colours each route label from TransitNetwork lookups, and shows the minutes
 * left for departures within the next hour. Neighbouring rows that share a vehicleId are grouped
 * by hiding repeated columns and the separator between them. The last row gets a footer background
 * and a bottom margin.
 */
package app.journey.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.StopSearchItemHolder as ItemScheduledJourneyBinding
import app.binding.FavoriteScheduledJourneyHolder as ItemScheduledJourneyTwoTransfersBinding
import app.binding.ScheduledJourneyTransferBinding
import app.route.LineInfo as Network
import app.route.TransitNetwork
import androidx.viewbinding.ViewBindings
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.journey.JourneyList
import java.util.Calendar
import androidx.core.content.res.ResourcesCompat

/**
 * When keepEmptyJourneys is true, a journey with no transfers uses the one-transfer layout instead
 * of the immediate one. journeyList is a public mutable field that every count and bind reads.
 * RecyclerView does not redraw its rows after the field is replaced until the adapter is notified.
 */
class JourneyAdapter(
        private val keepEmptyJourneys: Boolean,
        listener: TransitNetwork,
        @JvmField var journeyList: JourneyList
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to every holder created in onCreateViewHolder.
     */
    private val listener: Network = listener

    /**
     * The count comes straight from the current journeyList, so every position passed to the other
     * methods indexes journeys directly. An empty list gives no rows and no binds.
     */
    override fun getItemCount(): Int {
        return journeyList.journeys.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type picks the layout. With keepEmptyJourneys false, a journey without
        // transfers is IMMEDIATE_JOURENEY. More than one transfer is TWO_TRANSFERS_JOURNEY.
        // Everything else is ONE_TRANSFER_JOURNEY, including zero transfers when keepEmptyJourneys
        // is true. The casts in onBindViewHolder rely on onCreateViewHolder building the matching
        // holder for each of these values.
        return if (!keepEmptyJourneys && journeyList.journeys[position].transfers.isEmpty()) {
            IMMEDIATE_JOURENEY
        } else if (journeyList.journeys[position].transfers.size > 1)
            // A journey with three transfers also lands here. Its row shows only the first two,
            // because binding reads only transfers[0] and transfers[1].
            TWO_TRANSFERS_JOURNEY
        else
            ONE_TRANSFER_JOURNEY
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A recycled holder keeps the background, margins and divider state from its last bind, so
        // both branches below set all three. With 5 journeys only position 4 takes the footer
        // branch, and a single journey is both the first and the last row.
        val lastPostion = getItemCount() - 1
        val view = holder.itemView
        view.apply {
            if (position == lastPostion) {
                background = ResourcesCompat.getDrawable(resources, R.drawable.bg_list_footer, null)
                // The cast assumes the row was laid out by a RecyclerView. Assigning the params
                // back makes the view request a new layout with the changed margins.
                val params = layoutParams as RecyclerView.LayoutParams
                params.topMargin = 0
                params.bottomMargin = resources.getDimensionPixelSize(R.dimen.generic_list_vertical_margin)
                layoutParams = params
                // The divider is looked up by id on the whole row, and a missing divider is
                // tolerated. The type branches below set a binding field named itemDivider again
                // afterwards.
                findViewById<View>(R.id.itemDivider)?.visibility = View.GONE
            } else {
                setBackgroundColor(ResourcesCompat.getColor(resources, R.color.card_background, null))
                val params = layoutParams as RecyclerView.LayoutParams
                params.topMargin = 0
                params.bottomMargin = 0
                layoutParams = params
                findViewById<View>(R.id.itemDivider)?.visibility = View.VISIBLE
            }
        }

        val journey = journeyList.journeys[position]
        // Every row after the first reads the previous vehicle. With 5 journeys, positions 1 to 4
        // read it and position 0 gets "".
        val previousVehicle =
                if (position > 0)
                    journeyList.journeys[position - 1].vehicleId
                else
                    ""

        // Only positions below size minus 1 read the next vehicle. With 5 journeys, positions 0 to
        // 3 read it and position 4 gets "".
        val nextVehicle =
                if (position < getItemCount() - 1)
                    journeyList.journeys[position + 1].vehicleId
                else
                    ""

        // currentTime is taken once per bind. It is compared with a Calendar built a moment later
        // from the same day, so both carry the same date and almost the same seconds.
        val currentTime = Calendar.getInstance()
        // The view type is computed again here. Each branch casts the holder to the class that
        // onCreateViewHolder built for that value, and a mismatch throws ClassCastException.
        when (getItemViewType(position)) {
            IMMEDIATE_JOURENEY -> {
                val scheduledHolder = (holder as ScheduledJourneyViewHolder).binding
                scheduledHolder.apply {
                    // Visibility is set explicitly on every bind, so the row does not depend on
                    // the state a recycled holder was left in.
                    serviceIconBackground.visibility = View.VISIBLE
                    stopCodeTextView.visibility = View.VISIBLE
                    originStopNameTextView.visibility = View.VISIBLE
                    itemDivider?.visibility = View.VISIBLE

                    val startingTime = journey.startingTime
                    val selectedTime = Calendar.getInstance()

                    // startingTime must hold a colon with numeric parts on both sides, or the
                    // index [1] or toInt throws. Only the hour and minute are replaced, so the
                    // date, seconds and milliseconds stay those of now. For example, at 14:05:20 a
                    // start of "14:30" gives 14:30:20 today.
                    selectedTime.set(Calendar.HOUR_OF_DAY, startingTime.split(":")[0].toInt())
                    selectedTime.set(Calendar.MINUTE, startingTime.split(":")[1].toInt())

                    // Continuing the example, diff is about 1,500,000 ms, and 1,500,000 / 1000 /
                    // 60 = 25 by integer division, which is shown as "(25m)". A time already past
                    // today gives a negative diff, and the label is hidden. So does a time after
                    // midnight such as "00:10" seen at 23:50, because it is set on today's date.
                    // An exact hour of 3,600,000 ms is also hidden.
                    val diff = selectedTime.timeInMillis - currentTime.timeInMillis

                    // Minutes left are only shown for departures within the next hour
                    if (diff >= 1 && diff < 1000 * 60 * 60) {
                        val diffFormatted = "(${diff / 1000 / 60}m)"

                        serviceIconImageView?.apply {
                            visibility = View.VISIBLE
                            text = diffFormatted
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the label's space reserved in the row.
                        serviceIconImageView?.visibility = View.INVISIBLE
                    }

                    serviceIconBackground.text = journey.route
                    stopCodeTextView.text = journey.startingTime
                    originStopNameTextView.text = journey.arrivalTime
                    // replace removes every "in." substring, so a duration of "45 min." becomes
                    // "45 m".
                    servicesContainer.text = journey.duration.replace("in.", "")

                    root.apply {
                        // Colours come from TransitNetwork lookups keyed by the route string and
                        // are resolved as resource ids through ResourcesCompat. The holder's
                        // network must be a TransitNetwork, or the cast throws.
                        serviceIconBackground.setTextColor(ResourcesCompat.getColor(resources, (holder.network as TransitNetwork).getServiceTextColor(journey.route), null))
                        val background = ResourcesCompat.getDrawable(resources, R.drawable.bg_service_item_new, null) as GradientDrawable
                        // A drawable loaded from resources shares its state with other users of
                        // bg_service_item_new. mutate gives this instance its own state, so the
                        // stroke and colour set here do not recolour labels in other rows.
                        background.mutate()
                        // The stroke width of 2 is in pixels.
                        background.setStroke(2, ResourcesCompat.getColor(resources, (holder.network as TransitNetwork).getLineLabelColor(journey.route), null))
                        background.setColor(ResourcesCompat.getColor(resources, (holder.network as TransitNetwork).getLineColor(journey.route), null))
                        serviceIconBackground.background = background
                    }
                }
            }
            ONE_TRANSFER_JOURNEY -> {
                val scheduledHolder = (holder as OneTransferViewHolder).binding
                scheduledHolder.apply {
                    // Consecutive rows with the same vehicleId form one group. Every row after the
                    // group's first hides the origin route, the times and the remaining time, so
                    // these appear only once. With vehicles A, A, B, the origin columns show on
                    // rows 0 and 2 only.
                    if (previousVehicle == journey.vehicleId) {
                        originServiceTextView.visibility = View.INVISIBLE
                        originDepartureTime.visibility = View.INVISIBLE
                        originArrivalTime.visibility = View.INVISIBLE
                        itemDivider?.visibility = View.INVISIBLE
                        remainingTime?.visibility = View.INVISIBLE
                    } else {
                        originServiceTextView.visibility = View.VISIBLE
                        originDepartureTime.visibility = View.VISIBLE
                        originArrivalTime.visibility = View.VISIBLE
                        itemDivider?.visibility = View.VISIBLE
                        val startingTime = journey.startingTime
                        val selectedTime = Calendar.getInstance()

                        selectedTime.set(Calendar.HOUR_OF_DAY, startingTime.split(":")[0].toInt())
                        selectedTime.set(Calendar.MINUTE, startingTime.split(":")[1].toInt())

                        val diff = selectedTime.timeInMillis - currentTime.timeInMillis

                        if (diff >= 1 && diff < 1000 * 60 * 60) {
                            val diffFormatted = "(${diff / 1000 / 60}m)"

                            remainingTime?.apply {
                                visibility = View.VISIBLE
                                text = diffFormatted
                            }
                        } else {
                            remainingTime?.visibility = View.INVISIBLE
                        }
                    }

                    // This check runs after the block above and decides the divider for every row.
                    // The divider shows only when a next row exists and belongs to another
                    // vehicle. With vehicles A, A, B, it shows on row 1 only.
                    if (nextVehicle.isEmpty() || nextVehicle == journey.vehicleId) {
                        itemDivider?.visibility = View.INVISIBLE
                    } else {
                        itemDivider?.visibility = View.VISIBLE
                    }

                    originServiceTextView.text = journey.route
                    originDepartureTime.text = journey.startingTime
                    // originArrivalTime first gets the journey's final arrival. When a transfer
                    // exists, the code below overwrites it with the first leg's arrival at the
                    // transfer, so this order matters.
                    originArrivalTime.text = journey.arrivalTime
                    totalTripTime.text = journey.duration.replace("in.", "")

                    rootLayout.apply {
                        originServiceTextView.setTextColor(ResourcesCompat.getColor(resources, (holder.network as TransitNetwork).getServiceTextColor(journey.route), null))
                        val background = ResourcesCompat.getDrawable(resources, R.drawable.bg_service_item_new, null) as GradientDrawable
                        background.mutate()
                        background.setStroke(2, ResourcesCompat.getColor(resources, (holder.network as TransitNetwork).getLineLabelColor(journey.route), null))
                        background.setColor(ResourcesCompat.getColor(resources, (holder.network as TransitNetwork).getLineColor(journey.route), null))
                        originServiceTextView.background = background
                    }

                    // Transfers can be empty here only when keepEmptyJourneys is true, because
                    // otherwise getItemViewType sends empty journeys to IMMEDIATE_JOURENEY.
                    if (journey.transfers.isNotEmpty()) {
                        transferServiceTextView.visibility = View.VISIBLE
                        transferTimesContainer.visibility = View.VISIBLE
                        nonStopTextView.visibility = View.GONE

                        // With a transfer, the row reads as two legs. The first runs from the
                        // origin departure to transfers[0].arrivalTime, and the second from
                        // transfers[0].departureTime to the journey's arrivalTime.
                        originArrivalTime.text = journey.transfers[0].arrivalTime
                        transferServiceTextView.text = journey.transfers[0].route
                        transferDepartureTime.text = journey.transfers[0].departureTime
                        transferArrivalTime.text = journey.arrivalTime

                        transferServiceTextView.apply {
                            // These are the same stroke and fill steps as for the origin label,
                            // but keyed by the transfer's route instead of the journey's route.
                            setTextColor(ResourcesCompat.getColor(rootLayout.resources, (holder.network as TransitNetwork).getServiceTextColor(journey.transfers[0].route), null))
                            val background = ResourcesCompat.getDrawable(rootLayout.resources, R.drawable.bg_service_item_new, null) as GradientDrawable
                            background.mutate()
                            background.setStroke(2, ResourcesCompat.getColor(rootLayout.resources, (holder.network as TransitNetwork).getLineLabelColor(journey.transfers[0].route), null))
                            background.setColor(ResourcesCompat.getColor(rootLayout.resources, (holder.network as TransitNetwork).getLineColor(journey.transfers[0].route), null))
                            transferServiceTextView.background = background
                        }
                    } else {
                        // With no transfer, the transfer label keeps its space (INVISIBLE) while
                        // its times collapse (GONE), and nonStopTextView appears in their place.
                        transferServiceTextView.visibility = View.INVISIBLE
                        transferTimesContainer.visibility = View.GONE
                        nonStopTextView.visibility = View.VISIBLE
                    }
                }
            }
            TWO_TRANSFERS_JOURNEY -> {
                val scheduledHolder = (holder as TwoTransfersViewHolder).binding
                scheduledHolder.apply {
                    // This is the same vehicle grouping as in the one-transfer branch, applied to
                    // this layout's first-column fields. buttonDelete follows the pattern that
                    // itemDivider follows there, and the next-vehicle check below decides it
                    // again.
                    if (previousVehicle == journey.vehicleId) {
                        destinationStopNameTextView.visibility = View.INVISIBLE
                        destinationServicesContainer.visibility = View.INVISIBLE
                        destinationIndicator.visibility = View.INVISIBLE
                        buttonDelete?.visibility = View.INVISIBLE
                    } else {
                        destinationStopNameTextView.visibility = View.VISIBLE
                        destinationServicesContainer.visibility = View.VISIBLE
                        destinationIndicator.visibility = View.VISIBLE
                        buttonDelete?.visibility = View.VISIBLE
                    }

                    // With vehicles A, A, B, buttonDelete ends up visible on row 1 only.
                    if (nextVehicle.isEmpty() || nextVehicle == journey.vehicleId) {
                        buttonDelete?.visibility = View.INVISIBLE
                    } else {
                        buttonDelete?.visibility = View.VISIBLE
                    }

                    // In this layout, destinationStopNameTextView receives the route,
                    // destinationServicesContainer the departure, destinationIndicator the arrival
                    // and favoriteIconImageView the trimmed duration.
                    destinationStopNameTextView.text = journey.route
                    destinationServicesContainer.text = journey.startingTime
                    destinationIndicator.text = journey.arrivalTime
                    favoriteIconImageView.text = journey.duration.replace("in.", "")

                    root.apply {
                        destinationStopNameTextView.setTextColor(ResourcesCompat.getColor(resources, (holder.network as TransitNetwork).getServiceTextColor(journey.route), null))
                        val background = ResourcesCompat.getDrawable(resources, R.drawable.bg_service_item_new, null) as GradientDrawable
                        background.mutate()
                        background.setStroke(2, ResourcesCompat.getColor(resources, (holder.network as TransitNetwork).getLineLabelColor(journey.route), null))
                        background.setColor(ResourcesCompat.getColor(resources, (holder.network as TransitNetwork).getLineColor(journey.route), null))
                        destinationStopNameTextView.background = background
                    }

                    // getItemViewType sends only journeys with more than one transfer to this
                    // branch. For those rows, both this check and the size check below hold, and
                    // the first two transfers are shown.
                    if (journey.transfers.isNotEmpty()) {
                        serviceIconContainer.visibility = View.VISIBLE
                        serviceIconImageView.visibility = View.VISIBLE
                        destinationIcon.visibility = View.GONE

                        // destinationIndicator and serviceIcon were written above and are written
                        // again here. serviceIcon is overwritten once more below, so the last
                        // write wins. With transfers T0 and T1, the row reads: the journey route
                        // up to T0's arrival, then T0's route from T0's departure to T1's arrival,
                        // then T1's route from T1's departure to the journey's arrival.
                        destinationIndicator.text = journey.transfers[0].arrivalTime
                        serviceIconContainer.text = journey.transfers[0].route
                        serviceIconBackground.text = journey.transfers[0].departureTime
                        serviceIcon.text = journey.arrivalTime

                        serviceIconContainer.apply {
                            setTextColor(ResourcesCompat.getColor(root.resources, (holder.network as TransitNetwork).getServiceTextColor(journey.transfers[0].route), null))
                            val background = ResourcesCompat.getDrawable(root.resources, R.drawable.bg_service_item_new, null) as GradientDrawable
                            background.mutate()
                            background.setStroke(2, ResourcesCompat.getColor(root.resources, (holder.network as TransitNetwork).getLineLabelColor(journey.transfers[0].route), null))
                            background.setColor(ResourcesCompat.getColor(root.resources, (holder.network as TransitNetwork).getLineColor(journey.transfers[0].route), null))
                            serviceIconContainer.background = background
                        }
                        if (journey.transfers.size > 1) {
                            originStopNameTextView.visibility = View.VISIBLE
                            routeLine.visibility = View.VISIBLE

                            // Here serviceIcon ends the T0 leg with T1's arrival, and itemDivider
                            // is used as a text field holding the journey's final arrival.
                            serviceIcon.text = journey.transfers[1].arrivalTime
                            originStopNameTextView.text = journey.transfers[1].route
                            originServicesContainer.text = journey.transfers[1].departureTime
                            itemDivider.text = journey.arrivalTime

                            originStopNameTextView.apply {
                                setTextColor(ResourcesCompat.getColor(root.resources, (holder.network as TransitNetwork).getServiceTextColor(journey.transfers[1].route), null))
                                val background = ResourcesCompat.getDrawable(root.resources, R.drawable.bg_service_item_new, null) as GradientDrawable
                                background.mutate()
                                background.setStroke(2, ResourcesCompat.getColor(root.resources, (holder.network as TransitNetwork).getLineLabelColor(journey.transfers[1].route), null))
                                background.setColor(ResourcesCompat.getColor(root.resources, (holder.network as TransitNetwork).getLineColor(journey.transfers[1].route), null))
                                originStopNameTextView.background = background
                            }
                        } else {
                            originStopNameTextView.visibility = View.GONE
                        }
                    } else {
                        serviceIconContainer.visibility = View.INVISIBLE
                        originStopNameTextView.visibility = View.GONE
                        serviceIconImageView.visibility = View.GONE
                        destinationIcon.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Each call inflates a fresh row without attaching it, because RecyclerView attaches rows
     * itself. The immediate and two-transfer layouts are bound by hand: each required child is
     * looked up by id, and a missing one aborts with the NullPointerException from
     * missingViewError, which names the id. Any viewType other than 0 and 2 falls to the else
     * branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            IMMEDIATE_JOURENEY -> {
                val view = inflater.inflate(R.layout.item_scheduled_journey, parent, false)
                val itemDivider = ViewBindings.findChildViewById<View>(view, R.id.itemDivider)
                        ?: throw missingViewError(view, R.id.itemDivider)
                val journeyContainer = ViewBindings.findChildViewById(view, R.id.journeyContainer) as LinearLayout?
                        ?: throw missingViewError(view, R.id.journeyContainer)
                val originArrivalTime = ViewBindings.findChildViewById(view, R.id.originArrivalTime) as TextView?
                        ?: throw missingViewError(view, R.id.originArrivalTime)
                val originDepartureTime = ViewBindings.findChildViewById(view, R.id.originDepartureTime) as TextView?
                        ?: throw missingViewError(view, R.id.originDepartureTime)
                val originServiceTextView = ViewBindings.findChildViewById(view, R.id.originServiceTextView) as TextView?
                        ?: throw missingViewError(view, R.id.originServiceTextView)
                val remainingTime = ViewBindings.findChildViewById(view, R.id.remainingTime) as TextView?
                        ?: throw missingViewError(view, R.id.remainingTime)
                val totalTripTime = ViewBindings.findChildViewById(view, R.id.totalTripTime) as TextView?
                        ?: throw missingViewError(view, R.id.totalTripTime)
                // The root of each hand-bound layout must be a RelativeLayout, or this cast throws
                // ClassCastException.
                val binding = ItemScheduledJourneyBinding(view as RelativeLayout, itemDivider, journeyContainer,
                        originArrivalTime, originDepartureTime, originServiceTextView, remainingTime, totalTripTime)
                ScheduledJourneyViewHolder(binding, listener)
            }
            TWO_TRANSFERS_JOURNEY -> {
                val view = inflater.inflate(R.layout.item_scheduled_journey_two_transfers, parent, false)
                val itemDivider = ViewBindings.findChildViewById<View>(view, R.id.itemDivider)
                        ?: throw missingViewError(view, R.id.itemDivider)
                val journeyContainer = ViewBindings.findChildViewById(view, R.id.journeyContainer) as LinearLayout?
                        ?: throw missingViewError(view, R.id.journeyContainer)
                val nonStopTextView = ViewBindings.findChildViewById(view, R.id.nonStopTextView) as TextView?
                        ?: throw missingViewError(view, R.id.nonStopTextView)
                val originArrivalTime = ViewBindings.findChildViewById(view, R.id.originArrivalTime) as TextView?
                        ?: throw missingViewError(view, R.id.originArrivalTime)
                val originDepartureTime = ViewBindings.findChildViewById(view, R.id.originDepartureTime) as TextView?
                        ?: throw missingViewError(view, R.id.originDepartureTime)
                val originServiceTextView = ViewBindings.findChildViewById(view, R.id.originServiceTextView) as TextView?
                        ?: throw missingViewError(view, R.id.originServiceTextView)
                val totalTripTime = ViewBindings.findChildViewById(view, R.id.totalTripTime) as TextView?
                        ?: throw missingViewError(view, R.id.totalTripTime)
                val transfer2ArrivalTime = ViewBindings.findChildViewById(view, R.id.transfer2ArrivalTime) as TextView?
                        ?: throw missingViewError(view, R.id.transfer2ArrivalTime)
                val transfer2DepartureTime = ViewBindings.findChildViewById(view, R.id.transfer2DepartureTime) as TextView?
                        ?: throw missingViewError(view, R.id.transfer2DepartureTime)
                val transfer2ServiceTextView = ViewBindings.findChildViewById(view, R.id.transfer2ServiceTextView) as TextView?
                        ?: throw missingViewError(view, R.id.transfer2ServiceTextView)
                val transfer2TimesContainer = ViewBindings.findChildViewById(view, R.id.transfer2TimesContainer) as LinearLayout?
                        ?: throw missingViewError(view, R.id.transfer2TimesContainer)
                val transferArrivalTime = ViewBindings.findChildViewById(view, R.id.transferArrivalTime) as TextView?
                        ?: throw missingViewError(view, R.id.transferArrivalTime)
                val transferDepartureTime = ViewBindings.findChildViewById(view, R.id.transferDepartureTime) as TextView?
                        ?: throw missingViewError(view, R.id.transferDepartureTime)
                val transferServiceTextView = ViewBindings.findChildViewById(view, R.id.transferServiceTextView) as TextView?
                        ?: throw missingViewError(view, R.id.transferServiceTextView)
                val transferTimesContainer = ViewBindings.findChildViewById(view, R.id.transferTimesContainer) as LinearLayout?
                        ?: throw missingViewError(view, R.id.transferTimesContainer)
                val binding = ItemScheduledJourneyTwoTransfersBinding(view as RelativeLayout, itemDivider,
                        journeyContainer, nonStopTextView, originArrivalTime, originDepartureTime,
                        originServiceTextView, totalTripTime, transfer2ArrivalTime, transfer2DepartureTime,
                        transfer2ServiceTextView, transfer2TimesContainer, transferArrivalTime,
                        transferDepartureTime, transferServiceTextView, transferTimesContainer)
                TwoTransfersViewHolder(binding, listener)
            }
            else -> {
                // The generated inflate receives parent cast to RecyclerView, which is the view
                // RecyclerView itself passes in as the parent.
                val binding = ScheduledJourneyTransferBinding.inflate(inflater, parent as RecyclerView)
                OneTransferViewHolder(binding, listener)
            }
        }
    }

    // Error raised when an inflated item layout lacks one of its required views
    private fun missingViewError(view: View, id: Int): NullPointerException {
        // getResourceName turns the id into its full resource name for the message, and it throws
        // Resources.NotFoundException for an unknown id. The exception is returned rather than
        // thrown, so each caller throws it after the elvis operator.
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * RecyclerView also uses these values to reuse a holder only for rows of the same type.
     */
    companion object {
        /**
         * These values are returned by getItemViewType and matched in onBindViewHolder and
         * onCreateViewHolder, so they must stay distinct.
         */
        private const val IMMEDIATE_JOURENEY = 0
        private const val ONE_TRANSFER_JOURNEY = 1
        private const val TWO_TRANSFERS_JOURNEY = 2
    }

}
