/*
 * Top-level values expose singleton objects whose invoke operators draw small pieces of list
 * content: a padded spacer, an item that calls orderSection with end padding, an end-padded
 * spacer, and a full-width 144dp box passed through shimmerModifier(true). The three spacer and
 * item operators extend LazyItemScope, so they can only be called inside a lazy list item, while
 * the box has no receiver.
 */
package app.addresses

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import app.shimmer.shimmerModifier

val spacerItem = SpacerItemContent
val listItem = ListItemContent

val footerSpacer = FooterSpacerContent
val dividerPreview = DividerPreviewContent

object SpacerItemContent {
    @Composable
    operator fun LazyItemScope.invoke() {
        // padding(8.dp) on an empty Spacer adds 8dp on every side, so it takes 16dp in each
        // direction.
        Spacer(modifier = Modifier.padding(8.dp))
    }
}

object ListItemContent {
    @Composable
    operator fun LazyItemScope.invoke(it: Int) {
        orderSection(modifier = Modifier.padding(end = 8.dp))
    }
}

object FooterSpacerContent {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.padding(end = 8.dp))
    }
}

object DividerPreviewContent {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxWidth(1f).height(144.dp).shimmerModifier(true))
    }
}
