/*
 * Stores a capture error under one shared key in every storage from the provider. handle returns
 * true after writing, or null when the payload is null.
 */
package io.unico.sdk.capture

/**
 * Writes a [CaptureError] into every storage of the provider
 */
class CaptureErrorWriter(
    private val storageProvider: StorageProvider
) : CaptureErrorHandler {

    private fun store(
        payload: CaptureError?
    ): Boolean? {
        payload?.let {
            storageProvider.storages()
                .forEach {
                    it.put(StorageKey.CAPTURE_ERROR.key(), payload)
                }
            return true
        }
        return null
    }

    /**
     * The cast lets null through to store, but a non-null non-CaptureError payload throws
     * ClassCastException.
     */
    override fun handle(payload: Any?): Any? {
        return store(payload as CaptureError?)
    }
}
