package io.unico.sdk.capture

/** Saves a checked list ([SelfieListValidator]). */
interface ListSaver {
    fun save(list: List<String>)
}
