package io.unico.sdk.security

/**
 * Adapter do [DeviceIdProvider] de implementação para
 * [SdkEnabledSource].
 *
 */
class SdkEnabledAdapter(private val provider: DeviceIdProvider) : SdkEnabledSource {

    override fun isSdkEnabled(): Boolean = provider.hasDeviceId()
}
