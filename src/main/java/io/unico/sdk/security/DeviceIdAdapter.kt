package io.unico.sdk.security

/**
 * Adapter do [DeviceIdStore] de implementação para [DeviceIdSource].
 *
 */
class DeviceIdAdapter(private val store: DeviceIdStore) : DeviceIdSource {

    override fun getDeviceId(): String? = store.deviceId

    override fun setDeviceId(deviceId: String?) {
        store.saveDeviceId(deviceId)
    }
}
