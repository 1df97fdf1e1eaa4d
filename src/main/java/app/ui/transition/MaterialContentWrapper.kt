/*
 * Packs the arguments of either of two composable calls into shared fields and replays the
 * matching call when invoked with a composer. `actionOrEnter`, `colorsOrExit` and `sourceOrLabel`
 * each hold whatever the constructor that ran received, so invoke casts them back according to
 * mode.
 */
package app.ui.transition

import kotlin.jvm.internal.Lambda

/**
 * Re-invokes one of two composables depending on which constructor built it.
 */
class MaterialContentWrapper : Lambda<Unit>, Function2<i0.m_2, Int, Unit> {
    /**
     * Set to 0 only by the enter/exit constructor and to 1 only by the click constructor, and
     * never changed afterwards.
     */
    val mode: Int
    val actionOrEnter: Any
    val modifier: t0.o_2
    val selected: Boolean
    val colorsOrExit: Any
    val sourceOrLabel: Any
    /**
     * Holds a three-argument content lambda in mode 0 and a two-argument one in mode 1.
     */
    val content: Function<*>
    val changed: Int
    val composable: Int

    constructor(
        onClick: Function0<*>,
        modifier: t0.o_2,
        selected: Boolean,
        colors: androidx.compose.material3.i0_2,
        interactionSource: x.m_2,
        content: Function2<*, *, *>,
        changed: Int,
        composable: Int
    ) : super(2) {
        this.mode = 1
        this.actionOrEnter = onClick
        this.modifier = modifier
        this.selected = selected
        this.colorsOrExit = colors
        this.sourceOrLabel = interactionSource
        this.content = content
        this.changed = changed
        this.composable = composable
    }

    constructor(
        selected: Boolean,
        modifier: t0.o_2,
        enter: EnterAnimation,
        exit: ExitAnimation,
        label: String,
        content: Function3<*, *, *, *>,
        changed: Int,
        composable: Int
    ) : super(2) {
        this.mode = 0
        this.selected = selected
        this.modifier = modifier
        this.actionOrEnter = enter
        this.colorsOrExit = exit
        this.sourceOrLabel = label
        this.content = content
        this.changed = changed
        this.composable = composable
    }

    override fun invoke(composer: i0.m_2, index: Int) {
        // Any nonzero mode takes the second branch. The casts in each branch succeed only because
        // mode and the field contents are set together in a single constructor.
        when (mode) {
            0 -> kotlin.jvm.internal.l_2.c(
                selected,
                modifier,
                actionOrEnter as EnterAnimation,
                colorsOrExit as ExitAnimation,
                sourceOrLabel as String,
                content as Function3<*, *, *, *>,
                composer,
                changed or 1,
                composable
            )
            else -> com.bumptech.glide.c_2.a(
                actionOrEnter as Function0<*>,
                modifier,
                selected,
                colorsOrExit as androidx.compose.material3.i0_2,
                sourceOrLabel as x.m_2,
                content as Function2<*, *, *>,
                composer,
                i0.e0_2.L(changed or 1),
                composable
            )
        }
    }
}
