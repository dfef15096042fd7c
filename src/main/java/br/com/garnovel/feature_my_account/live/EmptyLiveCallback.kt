/*
 * A shared no-op callback for places that need a handler.
 */
package br.com.garnovel.feature_my_account.live

object EmptyLiveCallback : () -> Unit {
    override fun invoke() {
    }
}
