/*
 * Failure handler for the resend call in SubmitCardRequestAction. It records the Throwable in
 * state and sets isLottieLoading to false, leaving the other fields unchanged.
 */
package card.register.confirm

import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class SetRequestErrorAction(private val viewModel: ConfirmDataPresenter) : (Any) -> Unit {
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
