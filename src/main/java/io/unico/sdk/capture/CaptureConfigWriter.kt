/*
 * Stores a capture config under one key in each storage the provider lists. handle casts its
 * payload first, so a non-null value of another type throws ClassCastException.
 */
package io.unico.sdk.capture

/**
 * Writes a [CaptureConfig] into every storage of the provider
 */
class CaptureConfigWriter(
    private val storageProvider: StorageProvider
) : CaptureConfigHandler {

    private fun store(
        payload: CaptureConfig?
    ): Boolean? {
        payload?.let {
            storageProvider.storages()
                .forEach {
                    it.put(StorageKey.CAPTURE_CONFIG.key(), payload)
                }
            // Returns true even when the provider lists no storages.
            return true
        }
        return null
    }

    override fun handle(payload: Any?): Any? {
        return store(payload as CaptureConfig?)
    }
}
