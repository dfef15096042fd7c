/*
 * Cancel-button handler: logs the click, then runs the user-deletion use case for the view model's
 * selected user, passing the view model to both handlers.
 */
package br.com.garnovel.feature_card_authentication.card_register.continue_register

import checkout.EmitUnitAction
import checkout.LoadErrorHandler
import app.fragments.postException
import app.onboarding.DeleteUserUseCase

class CancelAction(private val fragment: ContinueProcessFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackButtonClick("request_in_progress", "cancel")
        with(fragment.viewModel) {
            val user = selectedItem
            if (user != null) {
                sale.execute(
                    DeleteUserUseCase.Params(user),
                    LoadErrorHandler(this),
                    EmitUnitAction(this)
                )
            } else {
                // With no selected user there is nothing to delete, so an exception is posted to
                // retryFlow instead.
                retryFlow.postException(Throwable())
            }
        }
    }
}
