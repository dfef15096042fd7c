package app.cardrequest

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card_authentication.card_request.CardInfoFragment

class CardInfoContent(
    private val fragment: CardInfoFragment,
    private val title: String,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(fragment2: Composer, changed2: Int) {
        val title = this@CardInfoContent.title
        // Uses the constructor's changed flags with the lowest bit set, not this call's changed2.
        fragment.LabeledIconRow(changed or 1, fragment2, title)
    }

}
