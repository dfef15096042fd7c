package card.access.dialogs

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card_authentication.card_access.dont_have_card.DontHaveCard

class DontHaveCardContent(
    private val dialogu: DontHaveCard,
    private val cardNumber: String,
    private val onRequestCard: () -> Unit,
    private val supplierNumber: String,
    private val onLoading: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * As in the slip content, the captured changed is passed with bit 0 set, and the flags come
     * before the composer here.
     */
    override fun invoke(composer: Composer, changed: Int) {
        dialogu.ActionButtons(
            (this@DontHaveCardContent.changed or 0x1),
            composer,
            cardNumber,
            supplierNumber,
            onRequestCard,
            onLoading
        )
    }
}
