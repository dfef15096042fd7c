/*
 * Holds one shared lazy-list item lambda that hands its LazyItemScope receiver to ItemContent.
 */
package ui.cancelreason

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ReasonComposables {
    @JvmField
    val itemContent: @Composable LazyItemScope.() -> Unit = { ItemContent(this) }
}
