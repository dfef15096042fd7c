/*
 * Session-exit callback: runs the injected clearSession, removes the stored temporary guid, SMS
 * timer time and input phone number, then exits the flow.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class ClearSessionLambda(
    private val clearSession: () -> Unit,
    private val viewModel: ConfirmNumberViewModel,
) : Function0<Unit> {
    override fun invoke() {
        clearSession()
        viewModel.removeStoredValue("br.com.garnovel.TemporaryGuid")
        viewModel.removeStoredValue("br.com.garnovel.CurrentSmsTimerTime")
        viewModel.removeStoredValue("br.com.garnovel.InputPhoneNumber")
        // Exit comes last, so all three stored values are already removed when the flow closes.
        viewModel.navigation.exitFlow()
    }
}
