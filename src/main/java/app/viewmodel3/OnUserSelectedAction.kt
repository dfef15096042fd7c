package app.viewmodel3

import app.userdata.UserModel

class OnUserSelectedAction(private val viewModel: SeltaDorSolicitationViewModel): (UserModel) -> Unit {

    /**
     * Starts the terms check. Its boolean result is handled with the selected user, and failures
     * go to AccessMyAccountViewModel.
     */
    override fun invoke(user: UserModel) {
        viewModel.termsAndConditionsUseCase.execute(
            exceptionObserver = AccessMyAccountViewModel(viewModel),
            booleanStateObserver = CopyUserDataToFlow(viewModel, user)
        )
    }
}
