/*
 * A shared no-op callback for places that need a () -> Unit.
 */
package br.com.garnovel.feature_card.card_management

object EmptyAction : () -> Unit {
    override fun invoke() { }
}
