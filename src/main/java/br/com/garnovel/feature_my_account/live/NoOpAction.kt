/*
 * A shared no-argument callback whose invoke does nothing.
 */
package br.com.garnovel.feature_my_account.live

object NoOpAction : Function0<Unit> {
    override fun invoke() {

    }
}
