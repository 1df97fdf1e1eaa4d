/*
 * Routes clicks from many unrelated screens through one View.OnClickListener, choosing behaviour
 * by an integer mode fixed at construction. Each mode expects owner and argument to hold specific
 * types, and onClick casts them without checking, so a mismatch raises ClassCastException only
 * when the view is clicked. Most cursor-backed list modes record the adapter's shared cursor
 * position, move to the clicked row, map that row, restore the position and then invoke an
 * optional adapter callback. Other modes toggle views, validate the chosen route stops or build a
 * save-card dialog. The bar modes run a wrapped listener before dismissing the bar.
 */
package app.bridge

import analytics.AnalyticsLogger
import app.analytics.events.AnalyticsEvent
import app.autocomplete.ui.AutocompleteServiceAdapter
import app.autocomplete.ui.ServiceViewHolder as AutocompleteViewHolder
import databinding.ActivityMainBinding as PolicyBinding
import databinding.RouteDirectionsInputFragmentBinding as RouteInputBinding
import app.binding.StopItemBinding
import app.card.ui.DialogClickListener
import com.calrofen.interurbanos.data.model.Card as ItemViewModel
import cards.CardsAdapter as ViewModelHolder
import stops.StopCursorMapper
import app.news.NewsAdapter
import app.settings.PromoBannerPolicy as PromoBannerContent
import app.settings.CardUpdateWarningListener
import app.settings.NotificationPermissionListener
import app.settings.PromoBannerPolicy
import app.reporting.CrashReporter
import prefs.AppPreferences
import payloads.ListEvent
import ui.ItemHolder
import app.search.SearchResultsAdapter.SearchResultViewHolder
import app.search.SearchResultsAdapter
import presenter.TransportListPresenter as ServiceMapsPresenter
import app.sessions.TransportHelper
import app.timetable2.ServiceViewHolder
import app.timetable2.TimelineCursorAdapter
import app.mapping.toTract as mapToTract
import ra.b_2 as DialogBuilder
import app.ui2.DialogClickHandler2
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import com.bumptech.glide.e_2
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPReadResponse
import com.calrofen.interurbanos.data.model.NewsItem
import com.calrofen.interurbanos.data.model.ServiceMapsData
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.card.AddCardFragment
import com.calrofen.interurbanos.presentation.permission.NotificationPermissionActivity
import com.calrofen.interurbanos.presentation.promobanner.PromoBannerView
import com.calrofen.interurbanos.presentation.routes.input.RouteDirectionsInputFragment
import kotlin.jvm.internal.Ref

/**
 * owner and argument are untyped, and the onClick branch for mode decides which concrete types
 * they must hold.
 */
class ClickHandler(
    val owner: Any?,
    val mode: Int,
    val argument: Any?
) : View.OnClickListener {

    /**
     * Mode 13 has no branch of its own, so these clicks fall to the else branch, which reads the
     * bar from snackbar.element at click time rather than at construction.
     */
    constructor(listener: View.OnClickListener, snackbar: Ref.ObjectRef<*>) : this(
        owner = snackbar,
        argument = listener,
        mode = MODE_SNACKBAR_ACTION
    )

    /**
     * The else branch covers mode 13 and also any value that has no constant below.
     */
    override fun onClick(v: View) {
        when (mode) {
            MODE_ACTION_DISMISS -> {
                val bar = owner as TransientBar
                // The wrapped listener runs first and the bar is dismissed afterwards, with reason
                // 1 here and reason 3 in the else branch.
                val listener = argument as View.OnClickListener
                listener.onClick(v)
                bar.dismissWithReason(1)
            }
            MODE_PRIVACY_ACCEPT -> {
                val binding = owner as PolicyBinding
                val activity = argument as MainActivity
                // Acceptance is handled only when the checkbox is ticked; otherwise a short toast
                // shows the policy-checkbox message and nothing else changes.
                if (binding.privacyCheckbox.isChecked) {
                    val dataSource = activity.dataSource
                    // With a null dataSource the preference is not saved and the panel stays
                    // visible, yet the analytics event below is still sent.
                    if (dataSource != null) {
                        AppPreferences.setPrivacyAccepted(activity)
                    }
                    if (dataSource != null) {
                        binding.privacyView.visibility = View.GONE
                    }
                    AnalyticsLogger.send(AnalyticsEvent(17))
                } else {
                    Toast.makeText(activity, R.string.message_policy_checkbox, Toast.LENGTH_SHORT).show()
                }
            }
            MODE_TAB_ITEM -> {
                val adapter = owner as TimelineCursorAdapter
                val holder = argument as ServiceViewHolder
                // Puts the adapter's cursor on the clicked row so StopCursorMapper.map reads that
                // row's columns.
                adapter.cursor.moveToPosition(holder.adapterPosition)
                val start = adapter.cursor.position
                val stop = StopCursorMapper.map(adapter.cursor)
                adapter.cursor.moveToPosition(start)
                // selectedHolder is optional; when it is null the stop is mapped but not delivered
                // anywhere.
                adapter.selectedHolder?.invoke(stop)
            }
            MODE_SAVE_CARD -> {
                val fragment = owner as AddCardFragment
                val card = argument as TTPReadResponse
                CrashReporter.logEvent("AddCardFragment", "Save card clicked")
                // POST_NOTIFICATIONS is a runtime permission from API 33 (TIRAMISU), so older
                // versions skip this check; when notifications are disabled the permission screen
                // is started and the dialog below still opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val manager = fragment.requireContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    if (!manager.areNotificationsEnabled()) {
                        val context = fragment.requireContext()
                        context.startActivity(Intent(context, NotificationPermissionActivity::class.java))
                    }
                }
                val builder = DialogBuilder(fragment.requireContext())
                val alertParams = builder.D
                alertParams.d = alertParams.a.getText(R.string.dialog_title_add_card)
                builder.setMessage(R.string.dialog_message_add_card)
                // The EditText sits in a FrameLayout so that the FrameLayout.LayoutParams margins
                // and gravity set below apply inside the dialog's custom view.
                val container = FrameLayout(fragment.requireContext())
                val edit = EditText(fragment.context)
                edit.inputType = InputType.TYPE_CLASS_TEXT
                edit.hint = fragment.getString(R.string.hint_save_card)
                edit.textSize = 14f
                // LengthFilter caps the typed card name at 50 characters; longer pasted text is
                // cut to 50.
                edit.filters = arrayOf(InputFilter.LengthFilter(50))
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                // These margins are raw pixel values, not dp, so the visible inset changes with
                // screen density.
                params.topMargin = 40
                params.bottomMargin = 40
                params.leftMargin = 64
                params.rightMargin = 72
                edit.layoutParams = params
                container.addView(edit)
                builder.setView(container)
                // The positive listener is constructed with the EditText, the fragment and the
                // read card response, so the dialog holds those objects until it is dismissed.
                builder.setPositiveButton(
                    R.string.save,
                    DialogClickListener(edit, fragment, card, 0)
                )
                builder.setNegativeButton(
                    android.R.string.cancel,
                    app.ui2.DialogClickHandler2(1)
                )
                builder.show()
            }
            MODE_STOP_SEARCH_RESULT -> {
                val adapter = owner as SearchResultsAdapter
                val holder = argument as SearchResultViewHolder
                // Recording the position before moving lets the shared cursor end where it was;
                // for example, with the cursor on row 0 and row 5 clicked, row 5 is mapped and the
                // cursor returns to 0.
                val start = adapter.cursor.position
                adapter.cursor.moveToPosition(holder.adapterPosition)
                val stop = StopCursorMapper.map(adapter.cursor)
                adapter.cursor.moveToPosition(start)
                // itemClickListener is optional; when it is null the click only maps the row.
                adapter.itemClickListener?.invoke(stop)
            }
            MODE_NEWS_ITEM -> {
                val adapter = owner as NewsAdapter
                val item = argument as NewsItem
                // The news item comes from construction, not from a cursor, so no repositioning is
                // needed.
                adapter.listener?.invoke(item)
            }
            MODE_PROMO_BANNER -> {
                val banner = owner as PromoBannerContent
                val view = argument as PromoBannerView
                val policy = banner as PromoBannerPolicy
                // Type 0 selects the card-update warning action and any other value, for example
                // 2, selects the notification-permission action.
                val action: View.OnClickListener = when (policy.type) {
                    0 -> CardUpdateWarningListener(policy, 0)
                    else -> NotificationPermissionListener(policy, 1)
                }
                action.onClick(v)
                // The banner is hidden after either action runs, so one tap both acts and
                // dismisses it.
                view.visibility = View.GONE
            }
            MODE_STOP_BADGE -> {
                val holder = owner as ListEvent
                val binding = argument as StopItemBinding
                // The flag lives on the ListEvent rather than the view, and the texts' visibility
                // and the chevron icon are then set to match it.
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
                // error is assigned on both failing paths, while a valid pair returns early so no
                // alert is shown.
                val error: Int
                // Both stops missing, or only one, gives route_stop_missing; two selected stops
                // with the same code give route_same_origin_destination.
                if (origin.selectedStop != null && destination.selectedStop != null) {
                    if (origin.selectedStop!!.code != destination.selectedStop!!.code) {
                        val navigator = (fragment.activity as MainActivity).navController
                        // Codes and styles are passed origin first, then destination.
                        TransportHelper.navigateToRouteDirection(
                            navigator,
                            origin.selectedStop!!.code,
                            destination.selectedStop!!.code,
                            origin.selectedStop!!.style,
                            destination.selectedStop!!.style
                        )
                        return
                    }
                    error = R.string.route_same_origin_destination
                } else {
                    error = R.string.route_stop_missing
                }
                fragment.showAlertIfAttached(error, null)
            }
            MODE_SERVICE_SUGGESTION -> {
                val adapter = owner as AutocompleteServiceAdapter
                val holder = argument as AutocompleteViewHolder
                // As with the stop search, the position is recorded first so the cursor can be put
                // back after the row is converted.
                val start = adapter.cursor.position
                adapter.cursor.moveToPosition(holder.adapterPosition)
                val service = e_2.R(adapter.cursor)
                // The cursor is restored before the callback runs, so the callback sees the
                // original position.
                adapter.cursor.moveToPosition(start)
                adapter.itemClickHandler?.invoke(service)
            }
            MODE_ROUTE_TAB_ITEM -> {
                val adapter = owner as TimelineCursorAdapter
                val holder = argument as ItemHolder
                val start = adapter.cursor.position
                adapter.cursor.moveToPosition(holder.adapterPosition)
                // mapToTract reads whichever row the cursor is on, so it must run between the two
                // moves.
                val tract = adapter.cursor.mapToTract()
                adapter.cursor.moveToPosition(start)
                adapter.selectedHolder?.invoke(tract)
            }
            MODE_CARD_ITEM -> {
                val holder = owner as ViewModelHolder
                val viewModel = argument as ItemViewModel
                // With no deleteListener set the click is ignored.
                holder.deleteListener?.invoke(viewModel)
            }
            MODE_SERVICE_MAPS_ITEM -> {
                val presenter = owner as ServiceMapsPresenter
                val service = argument as ServiceMapsData
                // Only serviceId is handed on, not the whole ServiceMapsData.
                presenter.onServiceSelected?.invoke(service.serviceId)
            }
            else -> {
                val listener = argument as View.OnClickListener
                // Here owner must be a Ref whose element is a TransientBar; an unknown mode built
                // with another owner type fails on this cast.
                val holder = owner as Ref.ObjectRef<*>
                listener.onClick(v)
                (holder.element as TransientBar).dismissWithReason(3)
            }
        }
    }

    /**
     * The constants are private, so callers outside this class that use the primary constructor
     * pass the raw integers.
     */
    companion object {
        private const val MODE_ACTION_DISMISS = 0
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
