package io.unico.sdk.security

/** Tells whether the device is rooted. */
interface RootedDeviceCheckSdk {
    fun isDeviceRooted(): Boolean
}
