/*
 * Writes a capture state under one key into each storage the provider lists. handle returns true
 * after storing and null when given null.
 */
package io.unico.sdk.capture

/**
 * Writes a [CaptureState] into every storage of the provider
 */
class CaptureStateWriter(
    private val storageProvider: StorageProvider
) : CaptureStateHandler {

    private fun store(
        payload: CaptureState?
    ): Boolean? {
        payload?.let {
            storageProvider.storages().forEach {
                it.put(StorageKey.CAPTURE_STATE.key(), payload)
            }
            // True is returned even if the provider lists no storages at all.
            return true
        }
        return null
    }


    override fun handle(payload: Any?): Any? {
        return store(payload as CaptureState?)
    }
}
