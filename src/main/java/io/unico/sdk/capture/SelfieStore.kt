/*
 * Keeps a replaceable list of names and a string-keyed value map that preserves insertion order.
 */
package io.unico.sdk.capture

import java.util.LinkedHashMap

class SelfieStore : NameListHolder, ValueStore {

    private var storedNames: List<String>? = null
    private val values = LinkedHashMap<String, Any>()

    override fun setNames(names: List<String>): Boolean {
        storedNames = names
        return true
    }

    override fun <T> put(key: String, value: T) {
        // Null values are ignored, so put can never remove or clear an existing entry.
        value?.let { payload -> values[key] = payload }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String): T? {
        return values[key] as? T
    }

    override fun getNames(): List<String>? = storedNames
}
