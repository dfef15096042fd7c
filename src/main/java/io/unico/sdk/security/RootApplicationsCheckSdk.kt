package io.unico.sdk.security

/** Tells whether apps that root devices are installed. */
interface RootApplicationsCheckSdk {
    fun checkPotentialRootApps(): Boolean
}
