package mycard

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.addresses.selectableItem
import br.com.garnovel.feature_card.my_card.FaqAction
import br.com.garnovel.feature_card.my_card.MyCardFragment
import com.artech.eaplic.garnovel.R

/** The help items' icons in the order of their FAQ codes; the last one opens the whole FAQ list. */
private val helpIcons = listOf(
    R.drawable.square_icon_cards_buy_card,
    R.drawable.square_icon_cards_how_use,
    R.drawable.square_icon_cards_calendar,
    R.drawable.square_icon_cards_where_use,
    R.drawable.square_icon_cards_doubt
)

/** One help question of the card screen as a selectable row; a click opens its FAQ. */
@Composable
fun HelpCard(item: MyCardBenefit, fragment: MyCardFragment) {
    val faqCode = helpIcons.indexOf(item.benefitImg).takeIf { it >= 0 } ?: (helpIcons.size - 1)
    selectableItem(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        title = item.benefit,
        onClick = FaqAction(fragment, faqCode),
        icon = item.benefitImg,
    )
}
