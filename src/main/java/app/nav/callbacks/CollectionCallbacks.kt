/*
 * Declares collection events; add, remove, move and update share an Int and a nullable Long
 * parameter.
 */
package app.nav.callbacks

/**
 * Callbacks for collection events.
 */
interface CollectionCallbacks {

    fun onItemAdded(scrollX: Int, scrollY: Long?)

    fun onItemRemoved(scrollX: Int, scrollY: Long?)

    fun onClearAll()

    fun onItemMoved(scrollX: Int, scrollY: Long?)

    fun onSelectionCleared()

    fun onItemUpdated(scrollX: Int, scrollY: Long?)

    /**
     * Takes a String where the item events take a Long.
     */
    fun onItemLabel(scrollX: Int, message: String)

    fun onSync()
    fun onDone()
}
