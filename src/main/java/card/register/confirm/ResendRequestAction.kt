/*
 * No-argument callback that requests access on the presenter for the RESEND_REQUEST user flow.
 */
package card.register.confirm

import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class ResendRequestAction(private val viewModel: ConfirmDataPresenter) : () -> Unit {
    override fun invoke() {
        viewModel.requestAccess(UserFlow.RESEND_REQUEST)
    }
}
