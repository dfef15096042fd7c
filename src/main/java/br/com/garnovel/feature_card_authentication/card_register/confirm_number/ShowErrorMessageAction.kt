/*
 * Stores the failure in both error and validateCodeError; ContinueIfCodeCompleteAction later
 * clears only validateCodeError.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class ShowErrorMessageAction(private val store: ConfirmNumberViewModel) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        store.state = store.state.copy(
            error = error,
            validateCodeError = error,
        )
    }
}
