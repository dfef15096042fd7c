package io.unico.sdk.security

/**
 * Implementação de [SecurityEventReporter] que encaminha a string recebida ao [DeviceIdSource].
 */
internal class ViewModelStringHandler(
    private val source: DeviceIdSource
) : SecurityEventReporter {
    override suspend fun getViewModel(s: String?) {
        source.setDeviceId(s)
    }
}
