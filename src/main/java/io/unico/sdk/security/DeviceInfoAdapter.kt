package io.unico.sdk.security

/**
 *
 * Adapter de [ConfigSource] que expõe a flag [ConfigSource.enabled]
 * como um [BoolSource].
 *
 */
class DeviceInfoAdapter(private val source: ConfigSource) : BoolSource {
    override fun getBool(): Boolean = source.isEnabled()
}
