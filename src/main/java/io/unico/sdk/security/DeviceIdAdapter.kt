package io.unico.sdk.security

/**
 * Adapter do [DeviceIdStore] de implementação para [DeviceIdSource].
 *
 */
class DeviceIdAdapter(private val store: DeviceIdStore) : DeviceIdSource {

    override var deviceId: String?
        get() = store.deviceId
        set(value) {
            store.deviceId = value
        }
}
