/*
 * Exposes System.currentTimeMillis as a plain no-argument function value.
 */
package app.imageloader

object CurrentTimeMillisFunction {
    val CURRENT_TIME_MILLIS = System::currentTimeMillis as Function0<Long>
}
