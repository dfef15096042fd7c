/*
 * Turns a reCAPTCHA token into an auth request: it posts loading to the selection flow, then runs
 * the configured use case with the CPF and token.
 */
package br.com.garnovel.feature_card_authentication.card_register.continue_register

import auth4.AuthUseCase
import app.fragments.postLoading
import checkout.GuestTokenErrorAction as AuthErrorHandler
import checkout.GuestTokenResultHandler as AuthSuccessHandler

class ContinueRecaptchaSubmitAction(private val fragment: ContinueProcessFragment) : Function1<String, Unit> {
    override fun invoke(token: String) {
        val model = fragment.viewModel
        // If the selected item or its user data is missing, an empty CPF is still sent instead of
        // stopping.
        val user = fragment.viewModel.selectedItem?.userData?.cpf ?: ""
        // Shows loading, then sends the user's CPF with the reCAPTCHA token
        postLoading(model.selectionFlow)
        model.config.execute(AuthUseCase.Params(user, token), onSuccess = AuthSuccessHandler(model), onError = AuthErrorHandler(model))
    }
}
