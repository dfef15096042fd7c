/*
 * Builds a lazy-list item body that shows QuickActionCard for items[index] with the shared
 * listener. The index must be valid for items.
 */
package app.addresses

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.quickactions.QuickActionListener
import app.quickactions.QuickActionModel

fun ItemsContentLambda(
    items: List<QuickActionModel>,
    itemState: QuickActionListener
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    QuickActionCard(itemState, items[index])
}
