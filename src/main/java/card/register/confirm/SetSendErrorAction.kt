/*
 * Failure handler for the status update in ResendRequestResultAction. It stores the Throwable as
 * the error and clears isLottieLoading through a state copy.
 */
package card.register.confirm

import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class SetSendErrorAction(private val viewModel: ConfirmDataPresenter) : (Any) -> Unit {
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
