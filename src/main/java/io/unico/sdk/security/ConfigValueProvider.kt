package io.unico.sdk.security

internal class ConfigValueProvider(
    private val configStore: ConfigStore2
) : SecurityResultProvider<Void?, String> {

    override fun execute(value: Void?): String {
        return configStore.getValue()
    }

}
