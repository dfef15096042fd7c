package io.unico.sdk.capture

/** Loads the stored preference entry of a key for [PrefsLoader]. */
interface PrefsSource {
    suspend fun load(key: String): PrefsEntry
}
