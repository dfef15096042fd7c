/*
 * Callback that puts a loaded user into the card request home state, copying the current state so
 * every other field stays unchanged.
 */
package cardrequest.home

import br.com.garnovel.feature_card_authentication.card_request.home.CardRequestHomeViewModel
import app.userdata.UserModel

internal class UserModelStateUpdater(
    private val viewModel: CardRequestHomeViewModel
) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        viewModel.setState(
            viewModel.state.copy(userModel = user)
        )
    }
}
