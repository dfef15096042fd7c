/*
 * Singleton callback with an empty body, passed as the card callback in SeltaDorHeaderItem.
 */
package br.com.garnovel.feature_my_account.drawing_winners

object NoOpLambda : () -> Unit {
    override fun invoke() {
    }
}
