/*
 * Dispatches dialog button clicks by kind, casting target and payload to the types each branch
 * expects, so a kind paired with the wrong objects throws ClassCastException. Kinds 0 and 4 remove
 * the caller's favorite through its repository. Kind 1 deletes a card through the presenter's API
 * when a GCM token is stored. Kind 2 removes a favorite from the presenter's local store. Kind 3
 * and every other kind turn the chosen option into a direction and navigate with the service's
 * data.
 */
package app.ui2

import android.content.DialogInterface
import android.os.Bundle
import app.card.ui.DeleteCardCallback
import app.favorites2.MenuHostFragment
import app.card.ui.DeleteCardCallback2
import app.favorites.ui.CallbackAdapter
import app.reporting.CrashReporter
import api.CallbackWrapper
import callbacks.FragmentCallback
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.Card
import com.calrofen.interurbanos.data.model.Service
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.card.CardFragment
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment
import com.calrofen.interurbanos.presentation.searchbyline.SearchServiceAutocompleteFragment
import com.calrofen.interurbanos.presentation.timetable.statics.StaticTimetableSearchFragment
import favorites.FavoriteDeleteListener
import navigation.navigateTo
import navigation.NavigationHelper

class DialogClickHandler(
    val target: Any,
    val kind: Int,
    val payload: Any
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // Kind 0 needs a FavoriteMenu target and a FavoriteDeleteListener payload; the
                // listener is handed on unchanged to removeFavorite.
                val caller = target as FavoriteMenu
                val callback = payload as FavoriteDeleteListener
                val adHandle = caller.repository
                // With no repository, the click does nothing.
                if (adHandle != null) {
                    adHandle.removeFavorite(caller.favorite, callback)
                }
            }

            1 -> {
                val card = payload as Card
                val caller = target as CardFragment
                CrashReporter.logEvent("CardFragment", "Deleting card " + card.code)
                // Loading is shown before the presenter is checked.
                caller.showLoading()
                val presenter = caller.presenter
                if (presenter != null) {
                    val callback = DeleteCardCallback(caller, card)
                    // With no GCM token the server is never called; the same DeleteCardCallback
                    // instead reports that the user is not registered.
                    if (presenter.userCache.getGcmToken() != null) {
                        val call =
                            presenter.api.dataService
                                .deleteCardById("madrid", card.id, card)
                        // The result reaches DeleteCardCallback only through DeleteCardCallback2,
                        // which also receives the presenter and the card, all wrapped in
                        // CallbackWrapper.
                        val wrapper = CallbackWrapper(
                            DeleteCardCallback2(presenter, card, callback)
                        )
                        // Retrofit's enqueue runs the delete asynchronously, so this method
                        // returns before the callback chain receives the response.
                        call.enqueue(wrapper as retrofit2.Callback<Void>)
                    } else {
                        callback.notifyUserNotRegistered()
                    }
                }
            }

            2 -> {
                val favorite = payload as Favorite
                val caller = target as FavoritesFragment
                val presenter = caller.presenter
                if (presenter != null) {
                    // The fragment is wrapped in a FragmentCallback with code 5 and then adapted
                    // by CallbackAdapter before it reaches the local store.
                    val innerCallback = FragmentCallback(5, caller)
                    val wrapper = CallbackAdapter(innerCallback)
                    presenter.localStore.removeFavorite(favorite, wrapper)
                }
            }

            3 -> {
                val service = payload as Service
                val caller = target as SearchServiceAutocompleteFragment
                // Dialog option index to tract direction
                val drmType = when (which) {
                    0 -> 1
                    1 -> 2
                    else -> 0
                }
                val activity = caller.activity as MainActivity
                val navController = activity.navController
                // The same direction value selects the destination text and is also stored under
                // KEY_TRACT_DIRECTION, so both always agree.
                val args = Bundle().apply {
                    putInt("KEY_SERVICE_STYLE", service.style)
                    putString("KEY_SERVICE_NAME", service.name)
                    putString(
                        "KEY_SERVICE_TEXT",
                        service.getDestinationTextByDirection(drmType)
                    )
                    putInt("KEY_SERVICE_ID", service.serviceId)
                    putString("KEY_SERVICE_IDF", service.serviceIdf)
                    putInt("KEY_TRACT_DIRECTION", drmType)
                    putString("KEY_SCHEDULE_CODE", service.scheduleCode)
                    putString("KEY_SERVICE_ORIGIN", service.origin)
                    putString("KEY_SERVICE_DESTINATION", service.destination)
                }
                // With no nav controller nothing is navigated, but the dialog is still dismissed
                // below.
                if (navController != null) {
                    NavigationHelper.navigate(
                        navController,
                        R.id.action_searchService_to_searchTract,
                        args
                    )
                }
                dialog?.dismiss()
            }

            // Same as kind 0, except the target is the time list's menu.
            4 -> {
                val caller = target as MenuHostFragment
                val callback = payload as FavoriteDeleteListener
                val adHandle = caller.repository
                if (adHandle != null) {
                    adHandle.removeFavorite(caller.favorite, callback)
                }
            }

            else -> {
                // This branch takes kind 5 and any other value not matched above.
                val service = payload as Service
                val caller = target as StaticTimetableSearchFragment
                // Unlike kind 3, any index other than 1 falls back to 1, so option 0 and a stray
                // index both give direction 1.
                val drmType = if (which == 0) 1 else if (which == 1) 2 else 1
                val activity = caller.activity as MainActivity
                // navigateTo receives the service and direction directly rather than a Bundle as
                // in kind 3.
                navigateTo(activity.navController!!, service, drmType)
                dialog?.dismiss()
            }
        }
    }
}
