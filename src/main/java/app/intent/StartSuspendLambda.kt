/*
 * Suspends while the handler's target resolves and returns that result.
 */
package app.intent

internal suspend fun startSuspendLambda(handler: UriEventHandler) = handler.target.resolve()
