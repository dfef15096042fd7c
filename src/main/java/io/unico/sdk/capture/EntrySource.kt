package io.unico.sdk.capture

/** A labelled store of text entries (EntryStore). */
interface EntrySource {
    fun store(): MutableMap<String, String>

    fun label(): String
}
