/*
 * Shared singleton no-argument callback that does nothing when invoked.
 */
package br.com.garnovel.feature_my_account.product.withdrawal

internal object NoOpCallback : () -> Unit{
    override fun invoke() { /* No-op */
    }
}
