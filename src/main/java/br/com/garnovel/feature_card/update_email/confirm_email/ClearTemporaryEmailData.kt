package br.com.garnovel.feature_card.update_email.confirm_email

import card.callbacks.StatementView
import kotlin.jvm.internal.Ref

class ClearTemporaryEmailData(
    private val flagHolder: Ref.BooleanRef,
    private val presenter: ConfirmEmailViewModel
) : () -> Unit {
    override fun invoke() {
        // Clearing is skipped once the submit action has raised the flag.
        if (!flagHolder.element) {
            // This cast throws if navigation is not a StatementView.
            val viewFragment: StatementView = presenter.navigation as StatementView
            viewFragment.hideList()
            presenter.sendEmailCode("br.com.garnovel.TemporaryGuidEmail")
            presenter.sendEmailCode("br.com.garnovel.CurrentEmailTimerTime")
            presenter.sendEmailCode("br.com.garnovel.InputEmail")
        }
    }
}
