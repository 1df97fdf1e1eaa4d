/*
 * Supplies a second shared Boolean identity function of arity 1, whose invoke returns its
 * argument, so false maps to false.
 */
package app.ui.transition

import kotlin.jvm.internal.Lambda

class BooleanGetterLambda(arity: Int) : Lambda<Boolean>(arity), Function1<Boolean, Boolean> {
    override fun invoke(value: Boolean): Boolean {
        return value
    }

    companion object {
        @JvmField
        val INSTANCE = BooleanGetterLambda(1)
    }
}
