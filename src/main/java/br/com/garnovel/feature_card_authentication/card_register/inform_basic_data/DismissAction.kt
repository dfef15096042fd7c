/*
 * Hands Refresh directly to the store's handleAction rather than through an onEvent callback.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

internal class DismissAction(
    private val store: JalvoNorViewModel
) : () -> Unit {
    override fun invoke() {
        store.handleAction(JalvoNorEvent.Refresh)
    }
}
