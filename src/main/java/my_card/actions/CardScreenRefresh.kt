package my_card.actions

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.my_card.MyCardFragment

/** Re-invokes the toolbar content with the stored change flags. */
class CardScreenRefresh(
    private val fragment: MyCardFragment,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // As in the content section, bit 1 is forced on and p2 is ignored.
        MyCardFragment.ToolbarContent(fragment, p1, changed or 1)
    }
}
