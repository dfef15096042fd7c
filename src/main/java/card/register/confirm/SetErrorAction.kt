/*
 * Error callback for the request-status lookup in SubmitRequestAction. It casts the value to
 * Throwable, stores it as the state error and stops the Lottie animation.
 */
package card.register.confirm

import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class SetErrorAction(private val viewModel: ConfirmDataPresenter) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val e = it as Throwable
        viewModel.setState(
            (viewModel.state as ConfirmDataViewState).copy(
                error = e,
                isLottieLoading = false
            )
        )
    }
}
