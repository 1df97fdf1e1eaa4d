package app.bridge

import analytics.AnalyticsLogger
import app.analytics.events.AnalyticsEvent
import app.autocomplete.ui.AutocompleteServiceAdapter
import app.autocomplete.ui.ServiceSuggestionClickListener
import common.BindingClickListener
import databinding.ActivityMainBinding
import app.binding.RouteInputBinding
import app.binding.StopItemBinding
import app.card.ui.SaveCardClickListener
import app.cards.ItemViewModel
import app.cards.ViewModelHolder
import app.cursor.mapToStop
import app.news.NewsAdapter
import app.news.NewsItemClickListener
import app.settings.CardUpdateWarningListener
import app.settings.NotificationPermissionListener
import app.settings.PromoBannerPolicy
import app.reporting.CrashReporter
import payloads.ListEvent
import ui.ItemHolder
import app.search.SearchResultViewHolder
import app.search.SearchResultsAdapter
import app.servicemaps.ServiceMapsPresenter
import app.sessions.TransportHelper
import app.timetable2.ServiceViewHolder
import app.timetable2.RouteTabItemClickListener
import app.timetable2.TabItemClickListener
import app.timetable2.TimelineCursorAdapter
import app.ui.dialog.DialogParams
import android.view.View
import android.widget.Toast
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPReadResponse
import com.calrofen.interurbanos.data.model.NewsItem
import com.calrofen.interurbanos.data.model.ServiceMapsData
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.card.AddCardFragment
import com.calrofen.interurbanos.presentation.promobanner.PromoBannerView
import com.calrofen.interurbanos.presentation.promobanner.PromoBannerRemoveListener
import com.calrofen.interurbanos.presentation.routes.input.RouteDirectionsInputFragment
import kotlin.jvm.internal.Ref

/**
 * One click listener for many views. The mode picks the branch, and the types of owner and
 * argument depend on it. A wrong pairing throws ClassCastException on click, not when the listener
 * is built.
 */
class ClickHandler(
    val owner: Any?,
    val mode: Int,
    val argument: Any?
) : View.OnClickListener {

    /**
     * The ref is read only when clicked, so its element can be set after this listener is built.
     */
    constructor(listener: View.OnClickListener, snackbar: Ref.ObjectRef<*>) : this(
        owner = snackbar,
        argument = listener,
        mode = MODE_SNACKBAR_ACTION
    )

    override fun onClick(v: View) {
        when (mode) {
            MODE_ACTION_DISMISS -> {
                val bar = owner as TransientBar
                val listener = argument as View.OnClickListener
                // The caller's listener runs first, then the bar is dismissed with reason 1.
                listener.onClick(v)
                bar.dismissWithReason(1)
            }
            MODE_PRIVACY_ACCEPT ->
                BindingClickListener(owner as ActivityMainBinding, mode, argument as MainActivity).onClick(v)
            MODE_TAB_ITEM -> TabItemClickListener(owner as TimelineCursorAdapter, argument as ServiceViewHolder).onClick(v)
            MODE_SAVE_CARD -> SaveCardClickListener(owner as AddCardFragment, argument as TTPReadResponse).onClick(v)
            MODE_STOP_SEARCH_RESULT -> {
                val adapter = owner as SearchResultsAdapter
                val holder = argument as SearchResultViewHolder
                // Remember the shared cursor's position, move to the clicked row, map it, then
                // move back, so the adapter's later reads still see the old position.
                val start = adapter.cursor.position
                adapter.cursor.moveToPosition(holder.adapterPosition())
                val stop = adapter.cursor.mapToStop()
                adapter.cursor.moveToPosition(start)
                adapter.itemClickListener?.invoke(stop)
            }
            MODE_NEWS_ITEM -> NewsItemClickListener(owner as NewsAdapter, argument as NewsItem).onClick(v)
            MODE_PROMO_BANNER ->
                PromoBannerRemoveListener(owner as PromoBannerPolicy, argument as PromoBannerView).onClick(v)
            MODE_STOP_BADGE -> {
                val holder = owner as ListEvent
                val binding = argument as StopItemBinding
                // The expanded flag lives on the list item, so the toggle is read from there, not
                // from the view. The text block and icon are then set to match it.
                holder.expanded = !(holder.expanded)
                if (holder.expanded) {
                    binding.stopInfoTexts.visibility = View.VISIBLE
                    binding.iconImageView.setImageResource(R.drawable.ic_expand_less)
                } else {
                    binding.stopInfoTexts.visibility = View.GONE
                    binding.iconImageView.setImageResource(R.drawable.ic_expand_more)
                }
            }
            MODE_ROUTE_SEARCH -> {
                val binding = owner as RouteInputBinding
                val fragment = argument as RouteDirectionsInputFragment
                val origin = binding.originStopInputView
                val destination = binding.destinationStopInputView
                val error: Int
                // Navigation happens only when both stops are set and their codes differ. It
                // returns early, so the alert below is reached only on an error.
                if (origin.selectedStop != null && destination.selectedStop != null) {
                    if (origin.selectedStop!!.code != destination.selectedStop!!.code) {
                        // A fragment with no activity, or one that is not a MainActivity, makes
                        // this cast throw.
                        val navigator = (fragment.activity as MainActivity).navController
                        TransportHelper.navigateToRouteDirection(
                            navigator,
                            origin.selectedStop!!.code,
                            destination.selectedStop!!.code,
                            origin.selectedStop!!.style,
                            destination.selectedStop!!.style
                        )
                        return
                    }
                    // Both stops are set but share a code.
                    error = R.string.route_same_origin_destination
                } else {
                    // At least one stop is not selected.
                    error = R.string.route_stop_missing
                }
                fragment.showAlertIfAttached(error, null)
            }
            MODE_SERVICE_SUGGESTION ->
                ServiceSuggestionClickListener(owner as AutocompleteServiceAdapter, argument as app.autocomplete.ui.ServiceViewHolder).onClick(v)
            MODE_ROUTE_TAB_ITEM -> RouteTabItemClickListener(owner as TimelineCursorAdapter, argument as ItemHolder).onClick(v)
            MODE_CARD_ITEM -> {
                val holder = owner as ViewModelHolder
                val viewModel = argument as ItemViewModel
                holder.listener?.invoke(viewModel)
            }
            MODE_SERVICE_MAPS_ITEM -> {
                val presenter = owner as ServiceMapsPresenter
                val service = argument as ServiceMapsData
                presenter.onServiceSelected?.invoke(service.serviceId)
            }
            else -> {
                // The caller's listener runs before the bar is dismissed, as in the first branch,
                // but with reason 3.
                val listener = argument as View.OnClickListener
                val holder = owner as Ref.ObjectRef<*>
                listener.onClick(v)
                (holder.element as TransientBar).dismissWithReason(3)
            }
        }
    }

    companion object {
        private const val MODE_ACTION_DISMISS = 0
        /**
         * No branch matches this value, so snackbar clicks go to the else branch. Any new mode
         * needs its own branch, or it reaches that branch's casts and fails.
         */
        private const val MODE_SNACKBAR_ACTION = 13
        private const val MODE_PRIVACY_ACCEPT = 1
        private const val MODE_TAB_ITEM = 2
        private const val MODE_SAVE_CARD = 3
        private const val MODE_STOP_SEARCH_RESULT = 4
        private const val MODE_NEWS_ITEM = 5
        private const val MODE_PROMO_BANNER = 6
        private const val MODE_STOP_BADGE = 7
        private const val MODE_ROUTE_SEARCH = 8
        private const val MODE_SERVICE_SUGGESTION = 9
        private const val MODE_ROUTE_TAB_ITEM = 10
        private const val MODE_CARD_ITEM = 11
        private const val MODE_SERVICE_MAPS_ITEM = 12
    }
}
