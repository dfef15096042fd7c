/*
 * Checks an SDK signature against a signature value fetched for the given extras, and treats a
 * missing verdict as a failed check.
 */
package io.unico.sdk.security

class SignatureCheckAdapter(
    private val sdk: HavenSdk,
    private val resultSource: ResultSource
) : HavenAppSignatureCheck {

    override fun check(sdkSignature: String, extras: Map<Any, Any>): Boolean {
        val params = HavenInfo(
            HavenInfo.Type.SIGNATURE,
            HavenInfo.Format.DEFAULT,
            extras
        )
        val signature = resultSource.resolve(params)
        // Sends a single pair to the SDK. A null result counts as false.
        return sdk.checkSignatures(arrayListOf(SignatureEntry(sdkSignature, signature))) ?: false
    }

}
