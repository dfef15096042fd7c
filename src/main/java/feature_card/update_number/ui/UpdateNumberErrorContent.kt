/*
 * Exposes the screen's submit-section renderer as a parameterless composable slot. The text,
 * optional error and action callback are fixed when the instance is built, so later state changes
 * need a new instance.
 */
package feature_card.update_number.ui

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.update_number.UpdateNumberAction
import br.com.garnovel.feature_card.update_number.UpdateNumberScreen

class UpdateNumberErrorContent(
    private val screen: UpdateNumberScreen,
    private val value: String,
    private val error: Throwable?,
    private val onEvent: (UpdateNumberAction) -> Unit
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        screen.renderSubmitSection(value, error, onEvent)
    }
}
