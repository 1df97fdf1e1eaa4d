/*
 * Forwards a URI and its input event to the handler's target for handling.
 */
package app.intent

import android.net.Uri
import android.view.InputEvent

internal suspend fun handleInputEventLambda(
    handler: UriEventHandler,
    uri: Uri,
    event: InputEvent
) {
    handler.target.handleInputEvent(uri, event)
}
