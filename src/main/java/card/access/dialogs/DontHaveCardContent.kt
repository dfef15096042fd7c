package card.access.dialogs

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card_authentication.card_access.dont_have_card.DontHaveCard

/** The dialog's two buttons: request a card and the other way out, each with its text. */
class DontHaveCardContent(
    private val dialogu: DontHaveCard,
    private val cardNumber: String,
    private val onRequestCard: () -> Unit,
    private val supplierNumber: String,
    private val onLoading: () -> Unit
) {
    @Composable
    operator fun invoke() {
        dialogu.ActionButtons(
            cardNumber,
            onRequestCard,
            supplierNumber,
            onLoading
        )
    }
}
