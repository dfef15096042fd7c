/*
 * Success handler of the status update started by ResendRequestResultAction: it drops the result
 * and requests access in the ACCESS flow.
 */
package card.register.confirm

import app.userdata.UserFlow
import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class AccessResultAction(private val viewModel: ConfirmDataPresenter) : (Any) -> Unit {
    override fun invoke(it: Any) {
        viewModel.requestAccess(UserFlow.ACCESS)
    }
}
