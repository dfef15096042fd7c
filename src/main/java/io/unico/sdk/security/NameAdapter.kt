/*
 * Serves the NameStore's name as the ConfigStore2 configuration string.
 */
package io.unico.sdk.security

class NameAdapter(private val store: NameStore) : ConfigStore2 {
    override fun getConfig(): String = store.getName()
}
