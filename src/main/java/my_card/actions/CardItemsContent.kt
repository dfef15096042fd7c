package my_card.actions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.addresses.selectableItem
import br.com.garnovel.feature_card.my_card.FaqAction
import br.com.garnovel.feature_card.my_card.MyCardFragment
import mycard.MyCardBenefit

/** Item content: renders one benefit as an info card row. */
class CardItemsContent(
    private val cards: List<MyCardBenefit>,
    private val allItems: List<MyCardBenefit>,
    private val fragment: MyCardFragment
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index indexes cards, so cards must hold every index that allItems shows.
        val card = cards[index]
        // Only the last row, index allItems.size - 1, gets 32 dp below it; every other row gets
        // 8 dp.
        val bottomPadding = if (index == allItems.size - 1) 32.dp else 8.dp
        // Every other argument keeps its default.
        selectableItem(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = bottomPadding),
            title = card.benefit,
            onClick = FaqAction(fragment, index),
            icon = card.benefitImg,
        )
    }
}
