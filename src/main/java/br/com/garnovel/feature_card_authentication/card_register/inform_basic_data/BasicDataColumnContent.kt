package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

import androidx.compose.runtime.Composable
import app.jalvonor.JalvoNorViewState
import y0.s_2
import app.userbar.Header

/**
 * Lays out the screen content for the given scope.
 */
internal class BasicDataColumnContent(
    private val screen: JalvoNorScreen,
    private val formState: JalvoNorViewState,
    private val onEvent: (JalvoNorEvent) -> Unit
) : @Composable (s_2) -> Unit {
    
    /**
     * The Header is emitted before the form. The email handler keeps this composition's formState,
     * so its invalidEmail check uses that snapshot.
     */
    @Composable
    override fun invoke(scope: s_2) {
        screen.Header()
        br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.FormContent(
            formState = formState,
            onEvent = onEvent,
            onEmailChange = EmailChangeHandler(onEvent, formState)
        )
    }
}
