/*
 * Takes a loaded UserModel, sets its user situation to CodeType.SA in place, and then saves the
 * whole user through registerFlowStore.
 */
package card.register.confirm

import app.onboarding.UpdateUserUseCase
import app.userdata.UserModel
import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter
import domain.codes.CodeType

internal class ResetCardStateAction(private val viewModel: ConfirmDataPresenter) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // The cast throws if the result is not a UserModel.
        val user = it as UserModel
        val userData = user.userData
        userData.userSituation = CodeType.SA
        viewModel.registerFlowStore.execute(
            UpdateUserUseCase.Params(user)
        )
    }
}
