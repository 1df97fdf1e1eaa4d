/*
 * Captures a transition state, a visibility flag, a modifier, enter and exit animations, a label
 * and content so that the same `l_2.b` call can be replayed through a composer later.
 */
package app.ui.transition

import kotlin.jvm.internal.Lambda

class AnimatedLabelContent(
    val transitionState: y.c0_2,
    val visible: Boolean,
    val modifier: t0.o_2,
    val enter: EnterAnimation,
    val exit: ExitAnimation,
    val label: String,
    val content: Function3<*, *, *, *>,
    val changed: Int,
    val composable: Int
) : Lambda<Unit>(2), Function2<i0.m_2, Int, Unit> {
    /**
     * Only `changed` is altered, with bit 0 forced on, for example 4 becomes 5. `composable`
     * passes through as given.
     */
    override fun invoke(composer: i0.m_2, index: Int) {
        kotlin.jvm.internal.l_2.b(
            transitionState,
            visible,
            modifier,
            enter,
            exit,
            label,
            content,
            composer,
            changed or 1,
            composable
        )
    }
}
