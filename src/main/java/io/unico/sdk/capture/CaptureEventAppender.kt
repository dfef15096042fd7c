/*
 * Adds each capture event to a list kept under one key in every storage the provider lists, and
 * creates that list on first use. handle returns true when an event is given and null otherwise.
 */
package io.unico.sdk.capture

/**
 * Appends a [CaptureEvent] to the list kept in every storage of the provider
 */
class CaptureEventAppender(
    private val storageProvider: StorageProvider
) : CaptureEventHandler {

    /**
     * After each call this points only at the list of the storage handled last, since every
     * iteration reassigns it.
     */
    private var entries: MutableList<Any> = mutableListOf()

    private fun append(payload: CaptureEvent?): Boolean? {
        payload?.let {
            storageProvider.storages().forEach {
                val store = it.get(StorageKey.CAPTURE_EVENTS.key()) as MutableList<Any>?
                if (store == null) {
                    // Each storage without a list gets its own new list that holds only this
                    // event.
                    this.entries = mutableListOf(payload)
                    it.put(
                        StorageKey.CAPTURE_EVENTS.key(),
                        this.entries
                    )
                } else {
                    // An existing list is changed in place and then put back under the same key.
                    this.entries = store
                    entries.add(payload)
                    it.put(
                        StorageKey.CAPTURE_EVENTS.key(),
                        this.entries
                    )
                }
            }
            return true
        }
        return null
    }


    override fun handle(payload: Any?): Any? {
        return append(payload as CaptureEvent?)
    }
}
