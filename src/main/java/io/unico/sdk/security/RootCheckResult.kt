/*
 * Reports the root check's verdict on the provider's input, and treats a null verdict as false.
 */
package io.unico.sdk.security

class RootCheckResult(
    private val store: CheckInputProvider,
    private val rootCheck: HavenRootCheck
) : SecurityCheck {
    override fun check(): Boolean {
        return rootCheck.evaluate(store.provide()) ?: false
    }
}
