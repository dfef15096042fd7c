package io.unico.sdk.security

class ConfigCheckAdapter(private val configSource2: ConfigSource2) : SecurityCheckE<Void?, Boolean> {
    override fun evaluate(securityResultFailed: Void?): Boolean {
        return configSource2.read()
    }
}
