package app.timelist

import android.os.Bundle
import androidx.navigation.NavController
import com.calrofen.interurbanos.R

/** Opens the time list of a stop code, looked up among the given styles in their order. */
fun navigateToTimeList(navController: NavController, stopCode: String, vararg styles: Int) {
    val bundle = Bundle()
    bundle.putString("KEY_ARGUMENT_STOP_CODE", stopCode)
    bundle.putIntArray("KEY_ARGUMENT_SUGEGSTED_STYLES", styles)
    navController.navigate(R.id.actionToTimeList, bundle)
}
