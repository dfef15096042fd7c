/*
 * Shared no-op callback, used for the info sheet's button press.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
