/*
 * Validates a BundleIdentifier by returning whatever the injected BundleChecker reports for it.
 */
package io.unico.sdk.capture

class DocumentCameraValidator(private val checker: BundleChecker) :
    Validator<BundleIdentifier> {
    private fun checkIdentifier(bundle: BundleIdentifier): Boolean {
        return checker.check(bundle)
    }

    override fun validate(data: BundleIdentifier): Boolean {
        return checkIdentifier(data)
    }
}
