/*
 * Shared helpers for image loading: bitmap settings that depend on the API level, a size lookup,
 * quiet closing, one request manager cached per View in its tag, and small URI, MIME type and
 * cache-directory helpers. Apart from that View tag, the functions keep no state.
 */
package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import androidx.fragment.app.v_2
import okhttp3.Headers
import com.calrofen.interurbanos.R
import java.io.Closeable
import java.io.File
import measure.Dimension
import request.ViewRequestManager
import size.PixelDimension

/** The [Bitmap.Config]s used on this API level. */
@JvmField
val configs = if (android.os.Build.VERSION.SDK_INT >= 26) {
    arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
} else {
    arrayOf(Bitmap.Config.ARGB_8888)
}

/** The default [Bitmap.Config]. */
@JvmField
val defaultConfig = if (android.os.Build.VERSION.SDK_INT >= 26) {
    // HARDWARE exists only from API 26, so older devices fall back to ARGB_8888.
    Bitmap.Config.HARDWARE
} else {
    Bitmap.Config.ARGB_8888
}

// Empty [Headers].
@JvmField
val stringArray = Headers(ArrayList<String>(20).toTypedArray())

// Pixel value of the dimension, else the bound for the scale.
fun resolveSize(dimension: Dimension, scale: Int): Int {
    return when (dimension) {
        is PixelDimension -> dimension.px
        else -> {
            // Scale 1 gives Int.MIN_VALUE and scale 2 gives Int.MAX_VALUE. Scale 0 throws
            // NullPointerException, and any other value also throws.
            if (scale == 0) {
                throw NullPointerException()
            }
            when (scale - 1) {
                0 -> Int.MIN_VALUE
                1 -> Int.MAX_VALUE
                else -> throw v_2()
            }
        }
    }
}

fun Closeable.closeQuietly() {
    // Only checked exceptions from close are swallowed; RuntimeExceptions reach the caller.
    try {
        this.close()
    } catch (rethrown: RuntimeException) {
        throw rethrown
    } catch (e: Exception) {
        // Do nothing.
    }
}

fun View.getRequestManager(): ViewRequestManager {
    val tag = this.getTag(R.id.coil_request_manager)
    var requestManager = tag as? ViewRequestManager
    if (requestManager != null) return requestManager

    // The tag is checked again under the view's lock, so two callers that both pass the first
    // check share one manager.
    synchronized(this) {
        val tag = this.getTag(R.id.coil_request_manager)
        requestManager = tag as? ViewRequestManager
        if (requestManager != null) return requestManager!!

        val requestManager = ViewRequestManager(this)
        this.also { view ->
            view.addOnAttachStateChangeListener(requestManager)
            // The manager listens for attach and detach, and the tag lets later calls return it
            // from the fast path.
            view.setTag(R.id.coil_request_manager, requestManager)
        }

        return requestManager
    }
}

// Mime type from the file extension of the URL.
fun MimeTypeMap.mimeTypeMap(url: String?): String? {
    if (url != null && !url.isBlank()) {
        // For "dir/img.png?w=1#top", the '#' and '?' parts are dropped and the last segment
        // "img.png" remains, so "png" is looked up. A name without a dot yields an empty
        // extension.
        val withoutQuery = url
            .substringBeforeLast('#')
            .substringBeforeLast('?')
        return this.getMimeTypeFromExtension(
            withoutQuery
                .substringAfterLast('/', withoutQuery)
                .substringAfterLast('.', "")
        )
    }
    return null
}

public fun Context.getCacheDirectory(): File {
    // mkdirs makes sure the directory exists; a null cache dir throws IllegalStateException.
    return this.getCacheDir()?.let {
        it.mkdirs()
        it
    } ?: error(message = "cacheDir == null")
}

fun Uri.isAndroidAssetUri(): Boolean {
    return when {
        this.getScheme() == "file" && this.getPathSegments().firstOrNull() == "android_asset" -> {
            true
        }

        else -> {
            false
        }
    }
}
