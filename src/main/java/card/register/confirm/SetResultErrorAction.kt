/*
 * Error callback with the same effect as the other Set*ErrorAction classes: the Throwable becomes
 * the state error and the loading animation is hidden.
 */
package card.register.confirm

import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class SetResultErrorAction(private val viewModel: ConfirmDataPresenter) : (Any) -> Unit {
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
