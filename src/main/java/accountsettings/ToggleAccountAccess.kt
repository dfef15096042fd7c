/*
 * Maps a Boolean to one run of the view model's register flow use case: off selects
 * UserFlow.ACCESS with false, on selects UserFlow.ACCOUNT with true, and each branch passes two
 * callbacks to execute.
 */
package accountsettings

import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow

/**
 * Runs the register flow for access when the flag is off, for the account when it is on.
 */
class ToggleAccountAccess(private val viewModel: UserSettingsViewModel) : (Boolean) -> Unit {
    /**
     * Each call reads the use case through lazyRegisterFlowUseCase.value again and starts a new
     * execute, and nothing is stored back in the view model.
     */
    override fun invoke(data: Boolean) {
        if (!data) {
            viewModel.lazyRegisterFlowUseCase.value
                .execute(
                    GetRegisterFlowUseCase.Params(
                        UserFlow.ACCESS,
                        false
                    ), { dismiss ->
                        {
                        }()
                    }, { load ->
                        {
                        }()
                    }
                )
        } else {
            viewModel.lazyRegisterFlowUseCase.value
                .execute(
                    GetRegisterFlowUseCase.Params(
                        UserFlow.ACCOUNT,
                        true
                    ), { }, {
                    }
                )

        }
    }
}
