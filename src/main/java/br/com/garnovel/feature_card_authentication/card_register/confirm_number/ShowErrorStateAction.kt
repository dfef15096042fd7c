/*
 * In one state copy, ends loading and records the failure in error, leaving validateCodeError
 * unchanged.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class ShowErrorStateAction(private val store: ConfirmNumberViewModel) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        store.state = store.state.copy(
            isLoading = false,
            error = error,
        )
    }
}
