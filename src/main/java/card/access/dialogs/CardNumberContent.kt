package card.access.dialogs

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card_authentication.card_access.dont_have_card.DontHaveCard

/** The dialog's screen for the given card number. */
class CardNumberContent(
    private val dialog: DontHaveCard,
    private val cardNumber: String
) {
    @Composable
    operator fun invoke() {
        dialog.Screen(cardNumber)
    }
}
