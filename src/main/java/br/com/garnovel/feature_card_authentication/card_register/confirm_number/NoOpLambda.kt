/*
 * Callback whose invoke does nothing when called.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class NoOpLambda : Function0<Unit> {
    override fun invoke() {}
}
