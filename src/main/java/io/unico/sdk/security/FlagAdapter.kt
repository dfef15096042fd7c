package io.unico.sdk.security

/**
 * Adapter do [FlagStore] para [FlagSource].
 *
 */
class FlagAdapter(private val store: FlagStore) : FlagSource {

    override fun isFlagEnabled(): Boolean = store.isFlagSet()
}
