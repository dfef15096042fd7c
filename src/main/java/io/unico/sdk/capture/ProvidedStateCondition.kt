/*
 * Reads a fresh state from the provider on every call and reports whether the predicate accepts
 * it.
 */
package io.unico.sdk.capture

class ProvidedStateCondition (
    private val predicate: CaptureStatePredicate,
    private val provider: CaptureStateProvider
) : CaptureCondition{

    override fun isSatisfied(): Boolean {
        val state =
            provider.get()
        return predicate.test(state)
    }
}
