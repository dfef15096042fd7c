package my_card.actions

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.my_card.MyCardFragment

/** Re-invokes the content section with the stored change flags. */
class CardScreenContent(
    private val fragment: MyCardFragment,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 1 is always forced on in the stored flags; the incoming p2 is ignored.
        MyCardFragment.ContentSection(fragment, p1, changed or 1)
    }
}
