package app.jalvonor

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorEvent
import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorScreen

/**
 * Recomposition lambda for the form content of [JalvoNorScreen].
 */
internal class JalvoNorFormLambda(
    private val screen: JalvoNorScreen,
    private val state: JalvoNorViewState,
    private val onAction: (JalvoNorEvent) -> Unit,
    private val onTextChanged: (String) -> Unit,
    private val changedBits: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored; only the captured changedBits are passed on.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit of changedBits is always set before passing it on.
        JalvoNorScreen.FormContent(
            screen, state, onAction, onTextChanged, composer,
            changedBits or 0b0001
        )
    }
}
