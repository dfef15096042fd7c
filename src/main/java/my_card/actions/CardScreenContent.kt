/*
 * Composable wrapper that lets the fragment's content section be passed around as a callable
 * value.
 */
package my_card.actions

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.my_card.MyCardFragment

/** Re-invokes the content section. */
class CardScreenContent(
    private val fragment: MyCardFragment,
) {
    @Composable
    operator fun invoke() {
        fragment.ContentSection()
    }
}
