package io.unico.sdk.security

/** Tells whether the device is a simulator. */
interface SecurityCheckSdk {
    fun isSimulator(): Boolean
}
