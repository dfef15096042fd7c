/*
 * Returns a lambda that on failure only ends loading; the throwable is ignored and no error is
 * stored.
 */
package app.passwordcard

import br.com.garnovel.feature_card_authentication.card_request.password_card.PasswordCardViewModel

fun ResetErrorOnRetryHandler(viewModel: PasswordCardViewModel): (Throwable) -> Unit {

    return { error ->
        viewModel.setState(
            viewModel.state.copy(isLoading = false)
        )
    }
}
