/*
 * Wraps a fragment and a title as a composable lambda that draws the fragment's LabeledIconRow for
 * that title.
 */
package app.cardrequest

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card_authentication.card_request.CardInfoFragment

class CardInfoContent(
    private val fragment: CardInfoFragment,
    private val title: String,
    private val changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.LabeledIconRow(title)
    }

}
