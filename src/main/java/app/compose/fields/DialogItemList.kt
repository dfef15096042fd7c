/*
 * Builds a ColumnScope content lambda that draws one row per item and picks the row composable
 * from the item's type. Null items draw nothing. Any item whose dismissible flag is set also gets
 * a shimmering placeholder below its row. A section spacer separates an item from the next item
 * only when that next item is non-null.
 */
package app.compose.fields

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.shimmer.shimmerModifier

/**
 * Returns the content instead of drawing it, so callers hand it to anything that takes a
 * ColumnScope lambda; the list is read each time that lambda runs.
 */
fun DialogItemList(items: List<DialogItem?>): @Composable ColumnScope.() -> Unit = {
    items.forEachIndexed { index, item ->
        when (item?.type) {
            // SIMPLE shows buttonName as the subtitle and passes tag as the button name;
            // dismissible becomes the switch's checked state.
            DialogType.SIMPLE -> {
                SwitchRow(
                    title = item.title,
                    subtitle = item.buttonName,
                    onToggle = item.onToggle,
                    buttonName = item.tag,
                    checked = item.dismissible
                )
            }

            // Here dismissible is inverted, so the checkbox is enabled only when it is false; the
            // other types pass the flag straight through as checked, locked or enabled.
            DialogType.FINGERPRINT -> {
                CheckboxRow(
                    title = item.title,
                    checked = item.checked,
                    onToggle = item.onToggle,
                    enabled = !item.dismissible
                )
            }

            DialogType.WITH_ICON -> {
                ClickableTextRow(
                    title = item.title,
                    subtitle = item.buttonName,
                    onToggle = item.onToggle,
                    buttonName = item.tag,
                    flags = item.level,
                    locked = item.dismissible
                )
            }

            DialogType.WITH_TAG -> {
                // The item's tint holds the icon resource and its icon the colour.
                ClickableIconTextRow(
                    title = item.title,
                    subtitle = item.buttonName,
                    onToggle = item.onToggle,
                    buttonName = item.tag,
                    iconRes = item.tint,
                    colorTokens = item.icon ?: Color.Unspecified,
                    enabled = item.dismissible
                )
            }

            // A null item gives a null type, so this branch keeps the when exhaustive and draws no
            // row.
            null -> {}
        }
        // loading is fixed to true on an empty Text, so the shimmer shows under every dismissible
        // item whatever its type.
        if (item?.dismissible == true) {
            Spacer(modifier = Modifier.height(16.dp))
            Box(Modifier.fillMaxWidth()) {
                Text(
                    "", modifier = Modifier.fillMaxWidth().shimmerModifier(
                        loading = true
                    )
                )
            }
        }
        // A separator is drawn only when a non-null item follows
        if (index < items.size - 1 && items[index + 1] != null) {
            // For [a, null, b], a gets no spacer because its neighbour is null, and b gets none
            // because it is last.
            SectionSpacer()
        }
    }
}
