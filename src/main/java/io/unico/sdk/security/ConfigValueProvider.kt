/*
 * Returns the config store's current config, whatever value is passed.
 */
package io.unico.sdk.security

internal class ConfigValueProvider(
    private val configStore: ConfigStore2
) : SecurityResultProvider {

    override fun transform(value: Any?): Any {
        return configStore.getConfig()
    }

}
