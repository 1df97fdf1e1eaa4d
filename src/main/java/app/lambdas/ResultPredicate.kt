package app.lambdas

import n1.h_2
import n1.i0_2
import s9.y_2
import kotlin.jvm.internal.Lambda

/**
 * Predicates over layout nodes, chosen by [kind].
 *
 * - flaggedCheck: true when the node's configuration has its flag set
 * - presenceCheck: true when [y_2.r] finds anything for the node
 */
class ResultPredicate(@JvmField val kind: Int) : Lambda<Boolean>(1), (i0_2) -> Boolean {

    /**
     * One instance per kind is enough because the predicates hold no state.
     */
    companion object {
        @JvmField
        val flaggedCheck = ResultPredicate(0)

        @JvmField
        val presenceCheck = ResultPredicate(1)
    }

    fun check(node: i0_2): Boolean = when (kind) {
        0 -> {
            val semantics = y_2.r(node)
            if (semantics != null) {
                val configuration = h_2.i(semantics)
                // A node without semantics or without a configuration counts as unflagged.
                configuration != null && configuration.C
            } else {
                false
            }
        }
        else -> y_2.r(node) != null
    }

    override fun invoke(node: i0_2): Boolean = check(node)
}
