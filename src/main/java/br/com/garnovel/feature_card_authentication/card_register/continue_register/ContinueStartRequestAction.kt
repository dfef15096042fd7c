/*
 * Logs the continue click on the in-progress request, then runs reCAPTCHA with
 * ContinueRecaptchaSubmitAction as its callback.
 */
package br.com.garnovel.feature_card_authentication.card_register.continue_register

class ContinueStartRequestAction(private val fragment: ContinueProcessFragment) : Function0<Unit> {
    override fun invoke() {

        fragment.trackButtonClick("request_in_progress","continue")
        fragment.executeRecaptcha(ContinueRecaptchaSubmitAction(fragment))
    }
}
