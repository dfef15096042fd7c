package app.cardregister.callbacks

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card_authentication.card_register.cep.InformCepScreen

/**
 * Values are captured at construction, so each recomposition reuses them until a new instance is
 * made.
 */
internal class InformCepContentLambda(
    private val screen: InformCepScreen,
    private val errorMessage: Int,
    private val inputCep: Int,
    private val backgroundColor: Int,
    private val showBottomSheet: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        screen.CepField(
            errorMessage = errorMessage,
            inputCep = inputCep,
            backgroundColor = backgroundColor,
            onClick = onClick,
            showBottomSheet = showBottomSheet
        )
    }
}
