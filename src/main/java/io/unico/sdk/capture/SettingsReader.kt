package io.unico.sdk.capture

/** Reads a system setting by name; null when the setting is not there. */
interface SettingsReader {
    fun readInt(name: String): Int?
}
