/*
 * Moves the screen to the near-finished progress step, setting the title to
 * requesting_garnovel_card and progress to 95. The close callback is replaced so that pressing
 * close sends the given message to the view, and the copy keeps all other state fields.
 */
package card.register.confirm

import app.home.ViewCallbacks
import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter
import com.artech.eaplic.garnovel.R

internal class ShowProgressAction(
    private val viewModel: ConfirmDataPresenter,
    private val notifier: ViewCallbacks,
    private val message: String?,
) : () -> Unit {
    override fun invoke() {
        viewModel.setState(
            (viewModel.state as ConfirmDataViewState).copy(
                progressTitleId = R.string.requesting_garnovel_card,
                progress = 95,
                onClosePressed = NotifyMessageAction(notifier, message)
            )
        )
    }
}
