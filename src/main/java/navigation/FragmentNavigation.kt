package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.Service

/** The NavController of the NavHostFragment that holds this fragment. */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

/**
 * Opens a line's static timetable in a direction, 1 (towards its destination) or 2 (back to its
 * origin); the timetable screen counts them from 0.
 */
fun navigateTo(navController: NavController, service: Service, direction: Int) {
    val bundle = Bundle()
    bundle.putString("KEY_ARGUMENT_SERVICE_NAME", service.name)
    bundle.putString("KEY_ARGUMENT_SERVICE_CODE", service.scheduleCode)
    bundle.putInt("KEY_ARGUMENT_SERVICE_STYLE", service.style)
    bundle.putInt("KEY_ARGUMENT_SERVICE_DIRECTION", direction - 1)
    bundle.putString("KEY_ARGUMENT_SERVICE_ORIGIN", service.origin)
    bundle.putString("KEY_ARGUMENT_SERVICE_DESTINATION", service.destination)
    navController.navigate(R.id.action_to_timetableDetail, bundle)
}
