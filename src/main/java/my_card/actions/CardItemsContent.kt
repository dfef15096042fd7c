package my_card.actions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.addresses.InfoCards
import br.com.garnovel.feature_card.my_card.FaqAction
import br.com.garnovel.feature_card.my_card.MyCardFragment
import mycard.MyCardBenefit

/** Item content: renders one benefit as an info card row. */
class CardItemsContent(
    private val cards: List<MyCardBenefit>,
    private val allItems: List<MyCardBenefit>,
    private val fragment: MyCardFragment
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var dirty = p4
        // When p4 leaves the scope's change bits unset, ask the composer: 4 means changed, 2
        // unchanged.
        if ((p4 and 0xe) == 0) {
            dirty = (if (p3.changed(p1)) 4 else 2) or p4
        }
        // Same for the index in bits 4-6: 32 means changed, 16 unchanged.
        if ((p4 and 0x70) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // Skip when neither the scope nor the index changed.
        if ((dirty and 0x2db) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            // p2 indexes cards, so cards must hold every index that allItems shows.
            val card = cards[p2]
            // Only the last row, index allItems.size - 1, gets 32 dp below it; every other row
            // gets 8 dp.
            val bottomPadding = if (p2 == allItems.size - 1) 32.dp else 8.dp
            // The mask 8106 leaves every argument but the modifier, text, click handler and image to its default.
            InfoCards(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = bottomPadding),
                null,
                card.benefit,
                null,
                FaqAction(fragment, p2),
                false,
                card.benefitImg,
                null,
                null,
                0f,
                false,
                false,
                false,
                p3,
                0,
                0,
                8106
            )
        }
    }
}
