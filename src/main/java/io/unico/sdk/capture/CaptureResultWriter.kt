/*
 * Stores a capture result under one key in each storage from the provider. handle returns true
 * once written and null for a null payload.
 */
package io.unico.sdk.capture

/**
 * Writes a [CaptureResult] into every storage of the provider
 */
class CaptureResultWriter(
    private val storageProvider: StorageProvider
) : CaptureResultHandler {

    private fun store(
        payload: CaptureResult?
    ): Boolean? {
        payload?.let {
            storageProvider.storages()
                .forEach {
                    it.put(StorageKey.CAPTURE_RESULT.key(), payload)
                }
            return true
        }
        return null
    }

    /**
     * A non-null payload of any other type fails this cast with ClassCastException.
     */
    override fun handle(payload: Any?): Any? {
        return store(payload as CaptureResult?)
    }
}
