package io.unico.sdk.security

/** Tells whether the app's signature is valid. */
interface SignatureCheckSdk {
    fun isSigned(): Boolean
}
