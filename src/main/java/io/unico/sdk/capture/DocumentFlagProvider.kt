/*
 * Treats the flag as on unless a current document exists and reports it off.
 */
package io.unico.sdk.capture

class DocumentFlagProvider(
    private val document: DocumentSource,
) : FlagProvider {
    override fun isEnabled(): Boolean {
        return document.current()?.isEnabled()?: true
    }
}
