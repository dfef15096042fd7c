/*
 * Click handler for resending the code: it records the "check_sms"/"resend_code" click on the
 * screen, then dispatches ResendSms with that screen.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

class ResendSmsAction(
    private val screen: ConfirmPhoneNumberScreen,
    private val onResend: (ConfirmPhoneNumberAction) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        screen.trackButtonClick("check_sms", "resend_code")
        onResend(ConfirmPhoneNumberAction.ResendSms(screen))
    }
}
