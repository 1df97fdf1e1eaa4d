/*
 * Builds the default request options and adds two LoadRequest helpers. One decides from the
 * precision ordinal and the size resolver whether the target counts as valid. The other picks a
 * drawable from a value, a resource ID or a default.
 */
package app.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.v_2
import coil.target.GenericViewTarget
import dispatchers.DispatcherRegistry
import enums.EnumOrdinals
import handler.HandlerDispatcher
import kotlin.jvm.internal.l_2
import maindispatcher.MainDispatcherHolder
import request.LoadRequest
import request.RequestDefaults
import size.DefaultSizeResolver
import size.RealViewSizeResolver
import size.ViewSizeResolver
import transition.Transitions

/**
 * The default request options.
 */
@JvmField
val defaultRequest: RequestDefaults = RequestDefaults(
    (MainDispatcherHolder.dispatcher as HandlerDispatcher).immediate,
    DispatcherRegistry.io,
    DispatcherRegistry.io,
    DispatcherRegistry.io,
    Transitions.none,
    3,
    defaultConfig,
    true,
    false,
    null,
    null,
    null,
    1,
    1,
    1
)

fun LoadRequest.isViewTargetValid(): Boolean {
    // Ordinal 0 is never valid and 1 always is. For 2 the result depends on the size resolver, and
    // any other ordinal throws.
    return when (EnumOrdinals.ordinal(precision)) {
        0 -> false

        1 -> true

        2 -> {
            // The target counts as valid when no resolver was explicitly defined and the default
            // one is in use.
            if (defined.sizeResolver == null && sizeResolver is DefaultSizeResolver) {
                true
            } else {
                // Only a view target whose image view is the one measured by the size resolver is accepted.
                val target = target
                if (target !is GenericViewTarget<*> || sizeResolver !is ViewSizeResolver) {
                    false
                } else {
                    target.view is ImageView && target.view === (sizeResolver as RealViewSizeResolver).view
                }
            }
        }

        else -> throw v_2()
    }
}

fun LoadRequest.resolveDrawable(
    value: Drawable?,
    resId: Int?,
    defaultValue: Drawable?
): Drawable? = value ?: if (resId != null) {
    // A resource ID of 0 yields null, not defaultValue, which is used only when resId is null. A
    // null lookup result throws with the ID in the message.
    resId.takeIf { it != 0 }?.let { checkNotNull(l_2.n(context, it)) { "Invalid resource ID: $it" } }
} else {
    defaultValue
}
