package com.calrofen.interurbanos.presentation.searchbyline

import android.content.DialogInterface
import android.os.Bundle
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.Service
import com.calrofen.interurbanos.presentation.MainActivity
import navigation.NavigationHelper

/**
 * A direction picked in the service search's dialog: opens the stops of the service's tract that
 * way. This is app.ui2.DialogClickHandler's kind 3.
 */
class ServiceDirectionClickListener(
    val caller: SearchServiceAutocompleteFragment,
    val service: Service
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Dialog option index to tract direction
        val drmType = when (which) {
            // Option 0 gives direction 1, option 1 gives 2, and any other index gives 0.
            0 -> 1
            1 -> 2
            else -> 0
        }
        val activity = caller.activity as MainActivity
        val navController = activity.navController
        val args = Bundle().apply {
            putInt("KEY_SERVICE_STYLE", service.style)
            putString("KEY_SERVICE_NAME", service.name)
            putString(
                "KEY_SERVICE_TEXT",
                service.getDestinationTextByDirection(drmType)
            )
            putInt("KEY_SERVICE_ID", service.serviceId)
            putString("KEY_SERVICE_IDF", service.serviceIdf)
            // The same direction value also chose the destination text above.
            putInt("KEY_TRACT_DIRECTION", drmType)
            putString("KEY_SCHEDULE_CODE", service.scheduleCode)
            putString("KEY_SERVICE_ORIGIN", service.origin)
            putString("KEY_SERVICE_DESTINATION", service.destination)
        }
        // Without a nav controller nothing is navigated, but the dialog is still
        // dismissed.
        if (navController != null) {
            NavigationHelper.navigate(
                navController,
                R.id.action_searchService_to_searchTract,
                args
            )
        }
        dialog?.dismiss()
    }
}
