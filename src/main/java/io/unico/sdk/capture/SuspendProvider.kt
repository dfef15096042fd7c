/*
 * Contract for a suspending call that supplies one value of type R.
 */
package io.unico.sdk.capture

interface SuspendProvider<R> {
  suspend fun provide(): R
}
