package app.viewmodel3

import app.userdata.UserModel

class OnUserSelectedAction(private val viewModel: SeltaDorSolicitationViewModel): (UserModel) -> Unit {

    /**
     * Starts the terms check. Its boolean result is handled with the selected user, and failures
     * go to PlansErrorHandler.
     */
    override fun invoke(user: UserModel) {
        viewModel.termsAndConditionsUseCase.execute(
            onError = PlansErrorHandler(viewModel),
            onSuccess = CopyUserDataToFlow(viewModel, user)
        )
    }
}
