/*
 * Places a measured placeable at the value produced by animating `owner.animation` with
 * `owner.animationSpec` toward a per-state target from `SizeAnimationLambda`.
 */
package app.ui.transition

import kotlin.jvm.internal.Lambda

class LayoutPlacementLambda(
    val owner: SizeAnimationHolder,
    val placeable: l1.s0_2,
    val offset: Long
) : Lambda<Unit>(1), Function1<l1.r0_2, Unit> {
    override fun invoke(layout: l1.r0_2) {
        val animation = owner.animation
        val targetByState = SizeAnimationLambda(owner, offset)
        val alignment = animation.a(owner.animationSpec, targetByState)
        // The animated value must be an `e2.g_2`, and its packed `a` field is what reaches
        // placement.
        val value = (alignment.value as e2.g_2).a
        l1.r0_2.h(layout, placeable, value)
    }
}
