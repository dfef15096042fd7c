package io.unico.sdk.security

/**
 * Armazenamento simples em memória de valores por chave; valores nulos são ignorados.
 */
internal class MapValueStore : ValueStore {
    private val map = mutableMapOf<String, Any>()

    override fun <T> getViewModel(key: String): T? = map[key] as T?

    override fun <T> values(key: String, value: T?) {
        if (value != null) {
            map[key] = value
        }
    }
}
