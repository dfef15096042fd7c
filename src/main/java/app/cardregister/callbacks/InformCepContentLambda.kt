/*
 * Composable callable that renders the screen's CepField header from values captured at
 * construction.
 */
package app.cardregister.callbacks

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card_authentication.card_register.cep.InformCepScreen

internal class InformCepContentLambda(
    private val screen: InformCepScreen,
    private val errorMessage: Int,
    private val inputCep: Int,
    private val backgroundColor: Int,
    private val showBottomSheet: Boolean,
    private val onClick: () -> Unit
) {
    /**
     * Must be called from composition. showBottomSheet becomes showCloseButton, so it decides
     * whether CepField shows a close button; that button runs onClick.
     */
    @Composable
    operator fun invoke() {
        // The captured ids are the header's title, description and icon; the click closes it.
        screen.CepField(
            title = errorMessage,
            description = inputCep,
            icon = backgroundColor,
            onClose = onClick,
            showCloseButton = showBottomSheet
        )
    }
}
