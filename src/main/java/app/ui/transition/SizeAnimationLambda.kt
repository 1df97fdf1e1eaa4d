/*
 * Maps a swipe state to an `e2.g_2` built from `e2.g_2.b`, after passing the current values of
 * both owner offsets to `ae.w_2.B`.
 */
package app.ui.transition

import kotlin.jvm.internal.Lambda

class SizeAnimationLambda(holder: SizeAnimationHolder, baseOffset: Long) :
    Lambda<Any>(1), Function1<CardDetailBinding_Swipe, Any> {
    val owner: Any = holder

    override fun invoke(state: CardDetailBinding_Swipe): Any {
        val holder = owner as SizeAnimationHolder
        ae.w_2.B(holder.enterOffset.value)
        val offset = e2.g_2.b
        ae.w_2.B(holder.exitOffset.value)
        // Ordinals 0 to 2 share one result. Any later ordinal throws, even though the reads above
        // have already run.
        when (state.ordinal) {
            0, 1, 2 -> {}
            else -> throw androidx.fragment.app.v_2()
        }
        return e2.g_2(offset)
    }
}
