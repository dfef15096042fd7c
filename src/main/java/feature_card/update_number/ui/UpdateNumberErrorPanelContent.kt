/*
 * Exposes the screen's status-state renderer as a parameterless composable slot. Phone, phoneError
 * and the action callback are captured at construction, so each composition renders those values
 * and not live state.
 */
package feature_card.update_number.ui

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.update_number.UpdateNumberAction
import br.com.garnovel.feature_card.update_number.UpdateNumberScreen

class UpdateNumberErrorPanelContent(
    private val screen: UpdateNumberScreen,
    private val phone: String,
    private val phoneError: Throwable?,
    private val onEvent: (UpdateNumberAction) -> Unit
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        screen.renderStatusState(phone, phoneError, onEvent)
    }
}
