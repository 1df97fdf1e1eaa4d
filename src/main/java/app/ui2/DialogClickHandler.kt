package app.ui2

import android.content.DialogInterface
import android.os.Bundle
import ads.AdOfferDialog
import app.card.ui.DeleteCardCallback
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
import com.calrofen.interurbanos.presentation.searchbyline.ServiceDirectionClickListener
import com.calrofen.interurbanos.presentation.timetable.statics.StaticTimetableSearchFragment
import listeners.FavoriteDeleteListener
import navigation.FragmentNavigationKt
import navigation.NavigationHelper

/**
 * kind picks the branch and fixes the expected types of target and payload. A mismatch throws
 * ClassCastException.
 */
class DialogClickHandler(
    val target: Any,
    val kind: Int,
    val payload: Any
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val caller = target as AdPromptDialog
                val callback = payload as FavoriteDeleteListener
                val adHandle = caller.adHandle
                // With no ad loaded, the click does nothing.
                if (adHandle != null) {
                    adHandle.show(caller.host, callback)
                }
            }

            1 -> app.card.ui.DeleteCardClickListener(target as CardFragment, payload as Card).onClick(dialog, which)

            2 -> {
                val favorite = payload as Favorite
                val caller = target as FavoritesFragment
                val presenter = caller.presenter
                if (presenter != null) {
                    val innerCallback = FragmentCallback(5, caller)
                    val wrapper = CallbackAdapter(innerCallback)
                    presenter.localStore.saveFavorite(favorite, wrapper)
                }
            }

            3 -> ServiceDirectionClickListener(target as SearchServiceAutocompleteFragment, payload as Service).onClick(dialog, which)

            // Same as kind 0, except the target is an AdOfferDialog.
            4 -> {
                val caller = target as AdOfferDialog
                val callback = payload as FavoriteDeleteListener
                val adHandle = caller.adHandle
                if (adHandle != null) {
                    adHandle.show(caller.host, callback)
                }
            }

            else -> {
                val service = payload as Service
                val caller = target as StaticTimetableSearchFragment
                // Unlike kind 3, any index other than 1 yields direction 1, never 0.
                val drmType = if (which == 0) 1 else if (which == 1) 2 else 1
                val activity = caller.activity as MainActivity
                FragmentNavigationKt.navigateTo(activity.navController, service, drmType)
                dialog?.dismiss()
            }
        }
    }
}
