/*
 * Puts the confirm-data state into the resend flow, showing the validation-of-information title at
 * progress 90, and makes closing pass the captured message to the view callbacks.
 */
package card.register.confirm

import app.home.ViewCallbacks
import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter
import com.artech.eaplic.garnovel.R

internal class ShowValidationDialogAction(
    private val confirmData: ConfirmDataPresenter,
    private val presenter: ViewCallbacks,
    private val message: String
) : () -> Unit {
    /**
     * The message is fixed when the action is built, so every close press sends the same text to
     * onMessage.
     */
    override fun invoke() = confirmData.setState {
        copy(
            progressTitleId = R.string.validation_of_information,
            progress = 90,
            onClosePressed = {
                presenter.onMessage(message)
            },
            isResendFlow = true
        )
    }
}
