/*
 * Shared zero-argument callback whose body does nothing.
 */
package br.com.garnovel.feature_my_account.drawing_winners

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
