/*
 * Each instance carries a fixed mode chosen in the companion, and invoke switches on it. The
 * argument must have the type that mode casts it to, or invoke throws. Modes 4 and 6 run identical
 * code, and so do modes 5 and 7.
 */
package app.ui.transition

import kotlin.jvm.internal.Lambda

/**
 * Conversion lambdas selected by [mode]: a color to a 4D vector, a color space to a converter,
 * a size to and from a 2D vector, zero sizes and ints, and the spec for an animated segment.
 */
class ColorConverter(val mode: Int) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        val zero = r5.f_2.c(0, 0)
        return when (mode) {
            0 -> {
                val color = (value as y0.s_2).a
                // Passes the color and `z0.f_2.q` to `y0.s_2.a`, and the three components below
                // are read from that result rather than from the input color.
                val convert = y0.s_2.a(color, z0.f_2.q)
                val vec = y0.s_2.h(convert)
                val vec2 = y0.s_2.g(convert)
                val vec3 = y0.s_2.e(convert)
                val matrix = ColorSpaceMath.matrix
                // Each output is the cube root of one matrix row applied to the three components,
                // with the exponent 1/3 first rounded to float. A row product of 0.125 gives 0.5.
                val pow = 0.33333334f.toDouble()
                val first = Math.pow(ColorSpaceMath.multiplyRow(0, vec, vec2, vec3, matrix).toDouble(), pow).toFloat()
                val second = Math.pow(ColorSpaceMath.multiplyRow(1, vec, vec2, vec3, matrix).toDouble(), pow).toFloat()
                val third = Math.pow(ColorSpaceMath.multiplyRow(2, vec, vec2, vec3, matrix).toDouble(), pow).toFloat()
                // The leading argument comes from the input color, not from the converted one.
                u.q_2(y0.s_2.d(color), first, second, third)
            }
            1 -> {
                val colorSpace = value as z0.d_2
                val toColor = VectorToColorLambda(0, colorSpace)
                // read only for its class initialization
                u.u1_2.a
                // Pairs the shared `COLOR_TO_VECTOR` instance with a `VectorToColorLambda` bound
                // to this color space.
                u.t1(COLOR_TO_VECTOR, toColor)
            }
            2 -> {
                // The float bits of the first value sit in the high 32 bits and those of the
                // second in the low 32 bits, so `0x3F800000_40000000` unpacks to (1.0f, 2.0f).
                val packed = (value as y0.t0_2).a
                u.p_2(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((0xffffffffL and packed).toInt())
                )
            }
            3 -> {
                val vector = value as u.p_2
                val width = vector.a
                val height = vector.b
                val high = width.toBits().toLong()
                // Masking is needed because a negative height sign-extends when widened to Long,
                // and without it those bits would overwrite the width in the high half.
                y0.t0_2((0xffffffffL and height.toBits().toLong()) or (high shl 32))
            }
            4 -> {
                value as e2.h_2
                e2.h_2(zero)
            }
            // The cast still throws on null or on a non-Number before the constant 0 is returned.
            5 -> {
                (value as Number).toInt()
                0
            }
            6 -> {
                value as e2.h_2
                e2.h_2(zero)
            }
            7 -> {
                (value as Number).toInt()
                0
            }
            else -> {
                // Any mode outside 0 to 7, including a negative one, ends here.
                value as u.k1_2
                TransitionDefaults.segmentSpec
            }
        }
    }

    companion object {
        @JvmField
        val COLOR_TO_VECTOR = ColorConverter(0)

        @JvmField
        val COLOR_CONVERTER_FACTORY = ColorConverter(1)

        @JvmField
        val SIZE_TO_VECTOR = ColorConverter(2)

        @JvmField
        val VECTOR_TO_SIZE = ColorConverter(3)

        @JvmField
        val ZERO_SIZE = ColorConverter(4)

        @JvmField
        val ZERO_INT = ColorConverter(5)

        @JvmField
        val SECOND_ZERO_SIZE = ColorConverter(6)

        @JvmField
        val SECOND_ZERO_INT = ColorConverter(7)

        @JvmField
        val SEGMENT_SPEC = ColorConverter(8)
    }
}
