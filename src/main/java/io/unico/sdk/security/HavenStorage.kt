/*
 * Forwards a non-null InstallerInfo to the app origin and returns true, while null input returns
 * null without touching the origin.
 */
package io.unico.sdk.security

class HavenStorage(
    private val appOrigin: HavenAppOrigin,
) : InstallerHandler {

    private fun storeInstaller(installer: InstallerInfo?): Boolean? {
        val result: Boolean?
        if (installer != null) {
            appOrigin.updateInstaller(installer)
            result = true
        } else {
            result = null
        }
        return result
    }

    /**
     * Input that is neither null nor an InstallerInfo makes this cast throw ClassCastException.
     */
    override fun handle(input: Any?): Any? = storeInstaller(input as InstallerInfo?)
}
