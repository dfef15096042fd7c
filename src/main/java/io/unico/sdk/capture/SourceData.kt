package io.unico.sdk.capture

/** Data whose content [toWrappedData] wraps. */
interface SourceData {
    fun content(): Any?
}
