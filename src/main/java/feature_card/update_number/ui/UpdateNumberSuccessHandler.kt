/*
 * Handles a successful SMS request. The guid is first written into state, which also stops loading
 * and clears the error. Outside test mode, the guid and the typed phone are then passed to
 * sendCodeUseCase under fixed keys before navigating to confirmation.
 */
package feature_card.update_number.ui

import br.com.garnovel.feature_card.update_number.UpdateNumberViewModel
import app.model.CommunicationModel
import app.payment.flow.ParamsUseCase
import app.format.stripPhoneMask
import card.callbacks.StatementView

class UpdateNumberSuccessHandler(
    private val viewModel: UpdateNumberViewModel
) : (CommunicationModel) -> Unit {

    override fun invoke(dataModel: CommunicationModel) {
        viewModel.setState(
            viewModel.state.copy(
                isLoading = false,
                error = null,
                guidFromSmsDataModel = dataModel.guid
            )
        )

        // In test mode only the state changes: nothing is sent and no navigation happens.
        if (!viewModel.state.isTest) {
            viewModel.sendCodeUseCase.execute(
                ParamsUseCase.Params(
                    key = "br.com.garnovel.TemporaryGuid",
                    value = dataModel.guid
                )
            )
            // The phone passed here keeps its mask. Only the copy handed to the confirm screen
            // below is stripped.
            viewModel.sendCodeUseCase.execute(
                ParamsUseCase.Params(
                    key = "br.com.garnovel.InputPhoneNumber",
                    value = viewModel.state.inputPhone
                )
            )
            // The cast throws if navigation is not a StatementView.
            (viewModel.navigation as StatementView).showConfirm(
                cellPhone = viewModel.state.inputPhone.stripPhoneMask(),
                guid = dataModel.guid,
                hasChangePhone = true
            )
        }
    }
}
