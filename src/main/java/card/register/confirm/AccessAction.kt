/*
 * Callback that ignores its argument and asks the presenter for access in the ACCESS user flow.
 */
package card.register.confirm

import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class AccessAction(private val viewModel: ConfirmDataPresenter) : (Any) -> Unit {
    override fun invoke(it: Any) {
        viewModel.requestAccess(UserFlow.ACCESS)
    }
}
