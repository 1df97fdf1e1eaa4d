/*
 * Reruns StartupCoroutine on every resume, cancelling it below RESUMED; returns once the lifecycle
 * is destroyed.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calrofen.interurbanos.presentation.MainActivity

suspend fun LifecycleStartupCoroutine(activity: MainActivity) {
    activity.getLifecycle().repeatOnLifecycle(Lifecycle.State.RESUMED) { StartupCoroutine(activity) }
}
