/*
 * Immutable pair of a Uri and a flag whose equality and hash code depend on both values.
 */
package app.work

import android.net.Uri

class ContentUriTrigger(val a: Uri, val b: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentUriTrigger
        if (a != other.a) return false
        return b == other.b
    }

    override fun hashCode(): Int {
        return 31 * a.hashCode() + b.hashCode()
    }
}
