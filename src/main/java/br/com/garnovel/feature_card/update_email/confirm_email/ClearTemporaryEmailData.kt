/*
 * When the shared flag is still false, hides the navigation list and passes three stored-value
 * keys to sendEmailCode, one call per key.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

import kotlin.jvm.internal.Ref

class ClearTemporaryEmailData(
    private val flagHolder: Ref.BooleanRef,
    private val presenter: ConfirmEmailViewModel
) : () -> Unit {
    override fun invoke() {
        // ConfirmEmailSubmitAction sets a flag of this type to true, so a shared Ref disables this
        // cleanup after a submit.
        if (!flagHolder.element) {
            presenter.navigation.hideList()
            presenter.sendEmailCode("br.com.garnovel.TemporaryGuidEmail")
            presenter.sendEmailCode("br.com.garnovel.CurrentEmailTimerTime")
            presenter.sendEmailCode("br.com.garnovel.InputEmail")
        }
    }
}
