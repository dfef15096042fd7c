/*
 * Supplies an AppSource by returning SecurityManager.createAppSource() on each invoke.
 */
package io.unico.sdk.security

internal object AppSourceSupplier :
    Function0<AppSource> {
    private fun resolve(): AppSource = SecurityManager.createAppSource()

    override fun invoke(): AppSource = resolve()
}
