package card.access.dialogs

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card_authentication.card_access.dont_have_card.DontHaveCard

class CardNumberContent(
    private val dialog: DontHaveCard,
    private val cardNumber: String,
    private val scroll: Int,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed is ignored; bit 0 is set on scroll, while the captured changed
        // passes unaltered.
        dialog.Screen(scroll or 1, this@CardNumberContent.changed, composer, cardNumber)
    }
}
