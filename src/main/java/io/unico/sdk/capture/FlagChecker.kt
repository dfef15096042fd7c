/*
 * Asks the provider again on every call, so changes in the provider show up at once.
 */
package io.unico.sdk.capture

class FlagChecker(
    private val flagProvider: FlagProvider
) {
   fun isEnabled() = flagProvider.isEnabled()
}
