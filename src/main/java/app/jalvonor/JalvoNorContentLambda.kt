package app.jalvonor

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorEvent
import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorScreen
import app.jalvonor.JalvoNorViewState as State

/**
 * Re-invokes ContinueButton with the captured arguments during recomposition.
 */
internal class JalvoNorContentLambda(
    private val changedBits: Int,
    private val screen: JalvoNorScreen,
    private val state: State,
    private val onAction: (JalvoNorEvent) -> Unit
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored; the captured changedBits are reused.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit of changedBits is always set before passing it on.
        JalvoNorScreen.ContinueButton(
            screen, state, onAction, composer,
            changedBits or 0b0001
        )
    }
}
