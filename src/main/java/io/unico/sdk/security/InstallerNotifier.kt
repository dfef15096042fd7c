/*
 * Forwards a non-null boolean, paired with DeviceIdCallback's security result, to each installer
 * from origin.values() and then returns true; a null input returns null without calling anything.
 */
package io.unico.sdk.security

class InstallerNotifier(
    private val origin: HavenAppOrigin
) : ValueHandler<Boolean?, Boolean?> {
    override operator fun invoke(trustedInstaller: Boolean?): Boolean? = trustedInstaller?.let {
        origin.values().forEach { installer ->
            installer.values(SecurityResultProvider.DeviceIdCallback.getSecurityResult(), it)
        }
        true
    }
}
