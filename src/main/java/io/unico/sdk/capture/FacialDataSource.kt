package io.unico.sdk.capture

/** Gives the facial data of a capture, or null when there is none. */
interface FacialDataSource {
    fun loadFacialData(): Any?
}
