/*
 * Exposes the screen's title renderer as a parameterless composable slot that captures only the
 * screen.
 */
package feature_card.update_number.ui

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.update_number.UpdateNumberScreen

class UpdateNumberFooterContent(
    private val screen: UpdateNumberScreen
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        screen.renderTitle()
    }
}
