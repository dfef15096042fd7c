package io.unico.sdk.security

/** The device token of the security SDK, and the name it is stored under. */
interface DeviceTokenManager {
    fun token(): String?

    fun storeName(name: String)
}
