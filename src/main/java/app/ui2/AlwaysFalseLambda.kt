/*
 * Zero-argument function singleton whose invoke always returns the boxed value false.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

object AlwaysFalseLambda : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return false
    }
}
