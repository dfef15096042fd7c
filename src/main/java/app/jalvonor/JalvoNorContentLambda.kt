/*
 * Captures a screen, a fixed view state and an event callback, then draws the screen's
 * ContinueButton with them when invoked from another composable; a new instance is needed to show
 * newer state.
 */
package app.jalvonor

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorEvent
import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorScreen
import app.jalvonor.JalvoNorViewState as State

internal class JalvoNorContentLambda(
    private val screen: JalvoNorScreen,
    private val state: State,
    private val onAction: (JalvoNorEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        screen.ContinueButton(state, onAction)
    }
}
