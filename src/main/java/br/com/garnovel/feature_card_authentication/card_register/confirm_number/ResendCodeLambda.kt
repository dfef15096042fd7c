/*
 * Resend callback that does four steps in order: sends the countdown intent, records a
 * "resend_code" click, retitles for WhatsApp or SMS, then sends the resend intent carrying the
 * screen.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import com.artech.eaplic.garnovel.R

class ResendCodeLambda(
    private val screen: ConfirmNumberScreen,
    private val whatsapp: Boolean,
    private val onIntent: (ConfirmNumberIntent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onIntent(
            ConfirmNumberIntent.CountdownToResend(),
        )
        screen.trackClick(
            "resend_code",
        )
        onIntent(
            ConfirmNumberIntent.ChangeTitle(
                title =
                if (whatsapp) {
                    screen.getString(R.string.send_code_whatsapp_to_confirm)
                } else {
                    screen.getString(R.string.send_code_sms_to_confirm)
                },
            ),
        )
        onIntent(ConfirmNumberIntent.ResendSms(screen))
    }
}
