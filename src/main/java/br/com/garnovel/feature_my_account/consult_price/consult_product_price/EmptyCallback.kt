/*
 * A no-op callback for places that require a handler but where nothing should happen.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
