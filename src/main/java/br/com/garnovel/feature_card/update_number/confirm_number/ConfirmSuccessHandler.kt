/*
 * Runs when the person-data update for the new number succeeds: it clears loading, the general
 * error and isUpdatePhoneError. Outside test mode it loads the account, hands the user model to
 * PhoneUpdateHandler, deletes three stored preferences and opens the profile menu with a success
 * screen titled with the phone number given to this handler.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import app.home.UpdateType
import app.model.update.UpdatePersonDataResponse
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow
import card.callbacks.MenuTarget
import com.artech.eaplic.garnovel.R

// Handler de sucesso principal
class ConfirmSuccessHandler(
    private val viewModel: ConfirmNumberViewModel,
    private val phoneNumber: String
) : (UpdatePersonDataResponse) -> Unit {
    override fun invoke(response: UpdatePersonDataResponse) {
        viewModel.setState(viewModel.getState().copy(isLoading = false, error = null, isUpdatePhoneError = false))
        if (!viewModel.getState().isTest) {
            // Both strings fall back to empty when null; PhoneUpdateHandler writes oldPhone as the
            // value and newPhone as the guid of the user's phone number before saving.
            val oldPhone = viewModel.getState().phone ?: ""
            val newPhone = response.guid ?: ""

            // The account is loaded with the ACCOUNT flow; only its success path is handled here,
            // through PhoneUpdateHandler.
            viewModel.accountRequest.execute(
                GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, true),
                onSuccess = PhoneUpdateHandler(viewModel, oldPhone, newPhone)
            )

            // Limpa preferências
            viewModel.removePreference("br.com.garnovel.TemporaryGuid")
            viewModel.removePreference("br.com.garnovel.CurrentSmsTimerTime")
            viewModel.removePreference("br.com.garnovel.InputPhoneNumber")

            // Navegação
            viewModel.navigation.openMenuTarget(
                successTitle = phoneNumber,
                successDrawable = R.drawable.medium_success_mobile_hand,
                successDescription = null,
                menuTarget = MenuTarget.MY_PROFILE,
                flow = UpdateType.PHONE,
                isUnlockCard = false
            )
        }
    }
}
