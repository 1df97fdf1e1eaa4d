/*
 * Holds the arguments of one `kotlin.jvm.internal.l_2.a` call so that the call can be replayed
 * later as a two-argument lambda that takes a composer and an int.
 */
package app.ui.transition

import kotlin.jvm.internal.Lambda
import u.q1_2

class AnimatedContentWrapper(
    val scope: q1_2,
    val contentLambda: Function1<*, *>,
    val modifier: t0.o_2,
    val enter: EnterAnimation,
    val exit: ExitAnimation,
    val content: Function3<*, *, *, *>,
    val changed: Int
) : Lambda<Unit>(2), Function2<i0.m_2, Int, Unit> {
    /**
     * The index argument is ignored. `changed` gets its lowest bit set, so 6 becomes 7 and 7 stays
     * 7.
     */
    override fun invoke(composer: i0.m_2, index: Int) {
        kotlin.jvm.internal.l_2.a(
            scope,
            contentLambda,
            modifier,
            enter,
            exit,
            content,
            composer,
            changed or 1
        )
    }
}
