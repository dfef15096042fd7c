package io.unico.sdk.security

/** The device's id, empty when it cannot be read. */
interface IdentificationSdk {
    fun deviceId(): String
}
