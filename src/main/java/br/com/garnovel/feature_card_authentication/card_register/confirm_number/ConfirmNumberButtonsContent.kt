package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import androidx.compose.runtime.Composer

class ConfirmNumberButtonsContent(
    private val screen: ConfirmNumberScreen,
    private val titleRes: Int,
    private val subtitleRes: Int,
    private val progress: Int,
    private val onClose: Function0<Unit>,
    private val showProgress: Boolean,
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Forwards the captured header arguments unchanged; the incoming changed value is ignored
        // and changedFlags gets its low bit set.
        screen.ConfirmNumberButtons(titleRes, subtitleRes, progress, changedFlags or 1, composer, onClose, showProgress)
    }
}
