/*
 * Adapts a ConfigSource2 to SecurityCheckE: transform ignores its argument and returns
 * isConfigValid().
 */
package io.unico.sdk.security

class ConfigCheckAdapter(private val configSource2: ConfigSource2) : SecurityCheckE {
    override fun transform(securityResultFailed: Any?): Any {
        return configSource2.isConfigValid()
    }
}
