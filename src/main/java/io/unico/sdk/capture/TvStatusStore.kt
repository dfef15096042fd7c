package io.unico.sdk.capture

/** Saves a list of string items and loads it back. */
interface TvStatusStore {
    fun save(items: List<String>)

    fun load(): List<String>
}
