package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

import androidx.compose.runtime.Composable
import app.jalvonor.JalvoNorViewState
import androidx.compose.foundation.layout.ColumnScope

/**
 * Lays out the screen content for the given scope.
 */
internal class BasicDataColumnContent(
    private val screen: JalvoNorScreen,
    private val formState: JalvoNorViewState,
    private val onEvent: (JalvoNorEvent) -> Unit
) {
    
    /**
     * The title section is emitted before the form. The email handler keeps this composition's formState,
     * so its invalidEmail check uses that snapshot.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        screen.TitleSection()
        screen.FormContent(
            state = formState,
            onAction = onEvent,
            onEmailChange = EmailChangeHandler(onEvent, formState)
        )
    }
}
