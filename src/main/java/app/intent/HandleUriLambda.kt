/*
 * Passes a URI straight to the handler's target for handling.
 */
package app.intent

import android.net.Uri

internal suspend fun handleUriLambda(handler: UriEventHandler, uri: Uri) {
    handler.target.handleUri(uri)
}
