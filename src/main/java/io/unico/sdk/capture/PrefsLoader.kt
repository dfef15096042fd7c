/*
 * Delegates each suspending load for a key directly to the injected PrefsSource.
 */
package io.unico.sdk.capture

class PrefsLoader(private val source: PrefsSource) {
    suspend fun load(key: String): PrefsEntry = source.load(key)
}
