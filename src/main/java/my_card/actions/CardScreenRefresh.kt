/*
 * Composable wrapper that lets the fragment's toolbar content be passed around as a callable
 * value.
 */
package my_card.actions

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.my_card.MyCardFragment

/** Re-invokes the toolbar content. */
class CardScreenRefresh(
    private val fragment: MyCardFragment,
) {
    @Composable
    operator fun invoke() {
        fragment.ToolbarContent()
    }
}
