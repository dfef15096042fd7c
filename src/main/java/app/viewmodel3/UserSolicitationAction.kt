/*
 * Runs the delete-user use case held by the given view model for the received user. The view model
 * is passed to both the error handler and the success handler.
 */
package app.viewmodel3

import app.onboarding.DeleteUserUseCase
import app.userdata.UserModel

class UserSolicitationAction(
	private val viewModel: SeltaDorViewModel
) : (UserModel) -> Unit {

	override fun invoke(user: UserModel) {
		viewModel.viewModel.execute(
			params = DeleteUserUseCase.Params(user),
			onError = ClearStateOnErrorHandler(viewModel),
			onSuccess = ResetStateOnUnitHandler(viewModel)
		)
	}
}
