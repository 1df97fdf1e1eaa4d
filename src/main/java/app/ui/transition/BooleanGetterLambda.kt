/*
 * Supplies a shared identity function on Booleans: invoke returns its argument, so true maps to
 * true.
 */
package app.ui.transition

import kotlin.jvm.internal.Lambda

class BooleanValueLambda(arity: Int) : Lambda<Boolean>(arity), Function1<Boolean, Boolean> {
    override fun invoke(alpha: Boolean): Boolean {
        return alpha
    }

    companion object {
        @JvmField
        val INSTANCE = BooleanValueLambda(1)
    }
}
