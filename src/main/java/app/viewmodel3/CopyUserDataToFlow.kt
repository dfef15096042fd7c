/*
 * Takes a received user model, fills its cpf and userSituation from a held user state, and stores
 * a premium-truck-solicitation model in the owning view model. It then posts the received model as
 * a success state.
 */
package app.viewmodel3

import app.fragments.postSuccess
import app.userdata.UserFlow
import app.userdata.UserModel

class CopyUserDataToFlow(
	private val owner: SeltaDorSolicitationViewModel,
	private val userState: UserModel,
) : (UserModel) -> Unit {

	override fun invoke(it: UserModel) {
		val modelToSave = UserModel(
			flow = UserFlow.PREMIUM_TRUCK_SOLICITATION,
			userData = it.userData
		)

		it.userData.cpf = userState.userData.cpf
		it.userData.userSituation = userState.userData.userSituation

		owner.solicitationParams = modelToSave

		it.userData.cpf = userState.userData.cpf
		owner.solicitationStates.postSuccess(it)
	}
}
