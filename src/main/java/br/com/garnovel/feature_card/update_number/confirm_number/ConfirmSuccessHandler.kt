package br.com.garnovel.feature_card.update_number.confirm_number

import account.AccountRequest
import app.home.UpdateType
import app.api.model.UpdatePersonDataResponse
import app.userdata.AccountKind
import card.callbacks.MenuTarget
import com.artech.eaplic.garnovel.R

// Handler de sucesso principal
class ConfirmSuccessHandler(
    private val viewModel: ConfirmNumberViewModel,
    private val phoneNumber: String
) : (UpdatePersonDataResponse) -> Unit {
    override fun invoke(response: UpdatePersonDataResponse) {
        // Error and update flag are cleared first, so a retry after PhoneUpdateErrorHandler no
        // longer shows the old failure.
        viewModel.setState(viewModel.getState().copy(isLoading = false, error = null, isUpdatePhoneError = false))
        // In test mode none of the refresh, preference or navigation steps run.
        if (!viewModel.getState().isTest) {
            // A null phone becomes an empty string, stored later as the GenericDataModel id.
            val oldPhone = viewModel.getState().phone ?: ""
            // The response guid, empty when null, is the value PhoneUpdateHandler writes as the
            // description.
            val newPhone = response.guid ?: ""

            // forceRefresh fetches the account again, so PhoneUpdateHandler edits and saves a
            // fresh model.
            viewModel.accountRequest.execute(
                AccountRequest.AccountRequestParams(accountKind = AccountKind.ACCOUNT, forceRefresh = true),
                onSuccess = PhoneUpdateHandler(viewModel, oldPhone, newPhone)
            )

            // Limpa preferências
            viewModel.removePreference("br.com.garnovel.TemporaryGuid")
            viewModel.removePreference("br.com.garnovel.CurrentSmsTimerTime")
            viewModel.removePreference("br.com.garnovel.InputPhoneNumber")

            // Navegação
            viewModel.navigation.showStatement(
                message = phoneNumber,
                drawable = R.drawable.medium_success_mobile_hand,
                menuTarget = MenuTarget.MY_PROFILE,
                updateType = UpdateType.PHONE
            )
        }
    }
}
