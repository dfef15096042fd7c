/*
 * Marks the store as loading; ShowErrorStateAction and UpdateResultStateAction clear this flag.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class ShowLoadingStateAction(private val store: ConfirmNumberViewModel) : () -> Unit {

    override fun invoke() {
        store.state = store.state.copy(isLoading = true)
    }
}
