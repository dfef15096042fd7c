/*
 * Error callback that casts its value to Throwable, records it in the view state and turns off the
 * Lottie loading flag. A value that is not a Throwable throws.
 */
package card.register.confirm

import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class SetLoadErrorAction(private val viewModel: ConfirmDataPresenter) : (Any) -> Unit {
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
