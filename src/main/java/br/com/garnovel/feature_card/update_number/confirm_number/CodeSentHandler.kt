/*
 * Runs when sending the code succeeds: it stops loading, clears the general error and keeps the
 * guid the API returned, which GuidSmsNavigator later prefers over guidSms. Outside test mode it
 * then starts the countdown and shows an informational sheet whose button does nothing.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import app.model.CommunicationModel
import com.artech.eaplic.garnovel.R

// Handler para quando o código é enviado
class CodeSentHandler(
    private val viewModel: ConfirmNumberViewModel,
    private val screen: ConfirmPhoneNumberScreen
) : (CommunicationModel) -> Unit {
    override fun invoke(model: CommunicationModel) {
        viewModel.setState(
            viewModel.getState().copy(
                isLoading = false,
                error = null,
                guidFromApi = model.guid
            )
        )
        // State is read again, so this sees the copy just set; in test mode the state update is
        // the only effect, with no timer and no sheet.
        if (!viewModel.getState().isTest) {
            viewModel.startCountdown(null)
            viewModel.showInfoSheet(
                screen = screen,
                titleText = R.string.code_sent_text,
                textInformation = R.string.informative_code_text_sent_via_sms,
                buttonText = R.string.ok_button_text,
                buttonEvent = "ok",
                onButtonPressed = EmptyCallback
            )
        }
    }
}
