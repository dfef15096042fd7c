/*
 * Exposes the screen's continue-button renderer as a composable slot. The enabled flag and the
 * action callback are captured when the instance is built.
 */
package feature_card.update_number.ui

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.update_number.UpdateNumberAction
import br.com.garnovel.feature_card.update_number.UpdateNumberScreen

class UpdateNumberScreenContent(
    private val screen: UpdateNumberScreen,
    private val enabled: Boolean,
    private val onEvent: (UpdateNumberAction) -> Unit
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        screen.renderContinueButton(enabled, onEvent)
    }
}
