/*
 * Puts a non-null Search into every registered listener under the SEARCH key and returns true. A
 * null search returns null.
 */
package io.unico.sdk.capture

internal class SearchDispatcher(
    private val registry: DialogRegistry,
) : SearchHandler {

    override fun handle(search: Search?): Boolean? {
        search ?: return null
        registry.listeners().forEach { listener ->
            listener.put(DialogKeys.SEARCH.key, search)
        }
        return true
    }
}
