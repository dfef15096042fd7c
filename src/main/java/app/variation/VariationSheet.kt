/*
 * Shows a bottom sheet with a title row above a two-column grid of product variations, and reports
 * the user's pick through listeners the caller assigns. The caller sets label, items and both
 * callbacks; renderContent reads them while composing. Each card keeps its own selected flag: a
 * card tap or checkbox change calls onItemSelected and updates the flag. A flag turning true
 * dismisses the sheet. Dismissal, including from the close icon, reaches onDismiss, which forwards
 * to onDismissed.
 */
package app.variation

import android.content.DialogInterface
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R
import format.capitalizeWords
import app.live.LiveVariationProductModel
import compose.sheet.ComposeBottomSheet
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class VariationSheet : ComposeBottomSheet() {

    /**
     * Default so onItemSelected can be called before a caller assigns a listener; the item is
     * ignored.
     */
    private object NoOpItemSelectListener : (LiveVariationProductModel) -> Unit {
        override fun invoke(p1: LiveVariationProductModel) {
            // no-op
        }
    }

    /**
     * Default so onDismiss can call onDismissed even when no caller set a listener.
     */
    private object NoOpDismissListener : (() -> Unit) {
        override fun invoke() {
            // no-op
        }
    }

    /**
     * Title override; when null, TitleSection falls back to the first item's title.
     */
    var label: String? = null
    var onItemSelected: (LiveVariationProductModel) -> Unit = NoOpItemSelectListener
    var onDismissed: () -> Unit = NoOpDismissListener
    /**
     * An empty list renders an empty grid and, without a label, an empty title.
     */
    var items: List<LiveVariationProductModel> = emptyList()

    @Composable
    override fun renderContent() {
        // The whole column scrolls, so the title and grid move together; only the top corners are
        // rounded.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .verticalScroll(rememberScrollState())
                .background(
                    color = Color(0xFF020F36),
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                )
        ) {
            TitleSection()
            Spacer(modifier = Modifier.height(32.dp))
            ItemGrid()
        }
    }

    @Composable
    internal fun ProductItem(item: LiveVariationProductModel) {
        // Plain remember inside a lazy grid: the flag starts false each time the card enters
        // composition, so a card scrolled away and back loses it.
        val isSelected = remember { mutableStateOf(false) }

        Column(
            modifier = Modifier
                .composed {
                    // composed supplies a composable scope, which modify needs because it calls
                    // remember; with brings the modify extension into scope for the receiver
                    // modifier.
                    with(
                        SelectableModifier(
                            this@VariationSheet,
                            item,
                            isSelected
                        )
                    ) { this@composed.modify() }
                }
                .border(
                    width = 1.5.dp,
                    color = Color(0xFF54B4F9),
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    color = Color(0xFF020F36),
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalArrangement = Arrangement.Center
        ) {
            // Keyed on the flag, so the effect restarts on each change. Only a change to true
            // dismisses, which means picking any card closes the sheet after onItemSelected has
            // already run.
            LaunchedEffect(isSelected.value) {
                if (isSelected.value) {
                    dismiss()
                }
            }
            // ContentScale.None draws the image at its own size without scaling, so the background
            // shows around smaller images. The same drawable serves while loading and on failure.
            AsyncImage(
                model = item.variationProductImage,
                contentDescription = null,
                modifier = Modifier
                    .background(
                        color = Color(0xFFFFD300),
                        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                    )
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .sizeIn(minHeight = 148.dp)
                    .fillMaxWidth(),
                placeholder = painterResource(R.drawable.medium_shopping_box),
                error = painterResource(R.drawable.medium_shopping_box),
                contentScale = ContentScale.None
            )
            Row(
                modifier = Modifier.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Mirrors the card click path: the listener is told first, then the flag takes the
                // new checked value, and true triggers the dismiss effect above.
                Checkbox(
                    checked = isSelected.value,
                    onCheckedChange = { checked ->
                        onItemSelected(item)
                        isSelected.value = checked
                    },
                    modifier = Modifier.size(24.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color(0xFFFFD300),
                        uncheckedColor = AppColorsLocal.current.neutral.textPrimary
                    )
                )
                Text(
                    text = item.variationProductTitle.capitalizeWords(),
                    modifier = Modifier.padding(start = 8.dp),
                    style = AppTypographyLocal.current.bold.size12.copy(
                        color = AppColorsLocal.current.neutral.textPrimary
                    )
                )
            }
        }
    }

    @Composable
    fun TitleSection() {
        // Fallback order: label, else the first item's title passed through capitalizeWords, else
        // an empty string when there are no items.
        val title = label ?: items.firstOrNull()?.variationProductTitle?.capitalizeWords() ?: ""

        Row(
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = stringResource(R.string.product_variation_title),
                    style = AppTypographyLocal.current.bold.size14.copy(
                        color = AppColorsLocal.current.neutral.textPrimary
                    )
                )
                // One line at 70% width, so a long title ellipsizes instead of crowding the close
                // icon.
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(0.7f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypographyLocal.current.regular.size14.copy(
                        color = AppColorsLocal.current.neutral.textSecondary
                    )
                )
            }
            // The weighted spacer pushes the close icon to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_large),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .composed {
                        // Remembered inside composed so the clickable keeps one source across
                        // recompositions; null indication gives the icon no press ripple.
                        val interactionSource = remember { MutableInteractionSource() }
                        clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = DismissSheetAction(this@VariationSheet)
                        )
                    },
                tint = AppColorsLocal.current.neutral.textPrimary
            )
        }
    }

    @Composable
    fun ItemGrid() {
        // The 188 dp minimum matches one card's smallest size from its image and checkbox row: 148
        // + 8 + 24 + 8 = 188. Past 1000 dp the grid scrolls on its own.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            // bounded height so the grid can sit inside the scrolling column
            modifier = Modifier
                .heightIn(188.dp, 1000.dp)
                .padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Items carry no key, so each card's remembered state follows its list position.
            items(items) { item ->
                ProductItem(item)
            }
        }
    }

    /**
     * Base handling runs first, then the caller's onDismissed. A selection also dismisses the
     * sheet, so a listener can receive both onItemSelected and onDismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }

}
