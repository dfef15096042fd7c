package io.unico.sdk.security

/** Tells whether the app was installed from the Play Store. */
interface PlayStoreCheckSdk {
    fun isAppFromPlayStore(): Boolean
}
