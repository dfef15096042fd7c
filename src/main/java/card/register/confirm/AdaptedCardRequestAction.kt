/*
 * No-argument callback that asks the presenter to request access for the CARD_REQUEST_ADAPTED user
 * flow.
 */
package card.register.confirm

import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class AdaptedCardRequestAction(private val viewModel: ConfirmDataPresenter) : () -> Unit {
    override fun invoke() {
        viewModel.requestAccess(UserFlow.CARD_REQUEST_ADAPTED)
    }
}
