/*
 * Supplies the per-state target of a card transition from the owner's start and end size changes
 * and its two alignments. Each invocation reads the owner state afresh. In mode 0 an ordinal above
 * 2 always throws, while in the other mode it throws only when the alignment checks reach the
 * ordinal switch.
 */
package app.ui.transition

import kotlin.jvm.internal.Lambda

/**
 * Computes, for a [CardDetailBinding_Swipe] state, either a size (mode 0) or the offset
 * between the current and the target alignment (any other mode).
 */
class SlideOffsetLambda(
    val owner: CardDetailBinding,
    val baseValue: Long,
    val mode: Int
) : Lambda<Any?>(1), Function1<CardDetailBinding_Swipe, Any?> {
    override fun invoke(state: CardDetailBinding_Swipe): Any? {
        return when (mode) {
            0 -> {
                // With no start change, the start size falls back to `baseValue`. Otherwise the
                // provider maps `baseValue`, wrapped in `e2.h_2`, and the `a` field of the result
                // is taken.
                val start = owner.startSizeChange.value.let {
                    if (it != null) {
                        it.offsetProvider.invoke(e2.h_2(baseValue)).a
                    } else {
                        baseValue
                    }
                }
                // Mirrors the start computation, using the end change.
                val end = owner.endSizeChange.value.let {
                    if (it != null) {
                        it.offsetProvider.invoke(e2.h_2(baseValue)).a
                    } else {
                        baseValue
                    }
                }
                val size = when (state.ordinal) {
                    0 -> start
                    1 -> baseValue
                    2 -> end
                    else -> throw androidx.fragment.app.v_2()
                }
                e2.h_2(size)
            }
            else -> {
                // The offset is zero (`e2.g_2.b`) unless both alignments are non-null and differ,
                // the state is ordinal 2 and an end change exists. The `!!` casts below rely on
                // the first two checks.
                val offset = when {
                    owner.currentAlignment == null -> e2.g_2.b
                    owner.alignmentState.value == null -> e2.g_2.b
                    owner.currentAlignment == owner.alignmentState.value -> e2.g_2.b
                    else -> when (state.ordinal) {
                        0, 1 -> e2.g_2.b
                        2 -> {
                            val endChange = owner.endSizeChange.value
                            if (endChange != null) {
                                // Both alignments receive the same `baseValue`, end-change offset
                                // and Ltr direction, so only the alignments differ between the two
                                // results.
                                val startOffset = endChange.offsetProvider.invoke(e2.h_2(baseValue)).a
                                val startScale = (owner.alignmentState.value!! as t0.g_2)
                                    .a(baseValue, startOffset, e2.i_2.Ltr)
                                val endScale = (owner.currentAlignment!! as t0.g_2)
                                    .a(baseValue, startOffset, e2.i_2.Ltr)
                                // read only for its class initialization
                                e2.g_2.c
                                // The high halves and the low halves are subtracted separately,
                                // `alignmentState` minus `currentAlignment`. Halves of (10, 4) and
                                // (3, 1) give (7, 3).
                                j5.h0_2.c(
                                    (startScale shr 32).toInt() - (endScale shr 32).toInt(),
                                    (startScale and 0xffffffffL).toInt() - (endScale and 0xffffffffL).toInt()
                                )
                            } else e2.g_2.b
                        }
                        else -> throw androidx.fragment.app.v_2()
                    }
                }
                e2.g_2(offset)
            }
        }
    }
}
