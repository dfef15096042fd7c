package io.unico.sdk.security

/**
 * Adapter do [ConfigStore] para [ConfigSource2].
 *
 */
class ConfigAdapter(private val store: ConfigStore) : ConfigSource2 {

    override fun isConfigValid(): Boolean = store.hasConfig()
}
