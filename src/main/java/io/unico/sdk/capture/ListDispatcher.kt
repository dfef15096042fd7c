package io.unico.sdk.capture

/**
 * Tells every listener from listenerSource about a non-null list as an update event and returns
 * true; a null list gives null.
 */
class ListDispatcher(private val listenerSource: ListenerSource) : ValueProcessor<List<ListEntry>?, Boolean?>
{
    override fun process(o: List<ListEntry>?): Boolean?
        = o?.let { value ->
            listenerSource.listeners().forEach {
                it.onItems(ListEvent.UPDATE.key(), value)
            }
            true
        }
}
