/*
 * Callback that does nothing, for places requiring a () -> Unit.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

object NoOpUnitCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
