/*
 * Declares a suspending call answering an ActionResult, which may be null.
 */
package io.unico.sdk.capture

interface ColorBackgroundProvider {
    suspend fun resolveSizeSpec(): ActionResult
}
