/*
 * Holds a screen, a view state and two callbacks and passes all of them to the screen's
 * FormContent when invoked from another composable. The captured state never changes after
 * construction, so showing updated values requires building a new instance.
 */
package app.jalvonor

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorEvent
import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorScreen

/**
 * Draws the form content of [JalvoNorScreen] with the captured state and callbacks.
 */
internal class JalvoNorFormLambda(
    private val screen: JalvoNorScreen,
    private val state: JalvoNorViewState,
    private val onAction: (JalvoNorEvent) -> Unit,
    private val onTextChanged: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        screen.FormContent(state, onAction, onTextChanged)
    }
}
