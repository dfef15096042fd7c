/*
 * Declares a suspending call that answers a location snapshot or null.
 */
package io.unico.sdk.capture

interface ActionResolver {
    suspend fun resolveAction(): ActionResult
}
