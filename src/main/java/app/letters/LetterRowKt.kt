package app.letters

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppColors as LocalColors
import app.theme2.LocalAppTypography as LocalTypography

/**
 * Composable function that displays a string result.
 *
 * @param modifier The modifier for styling or layout.
 * @param result The string to display.
 * @param color The color for the text (default: the theme's secondary light color).
 */
@Composable
fun showResult(modifier: Modifier = Modifier, result: String, color: Color = LocalColors.current.secondary.light) =
    showLetterRow(modifier, result, color)

/**
 * Composable function that displays each character of a text in its own box, in a row.
 *
 * @param modifier The modifier for styling or layout.
 * @param text The text to display as a letter row.
 * @param color The color for the text (default: the theme's secondary light color).
 * @param textStyle The style for the text (default: the theme's bold size 40 style).
 * @param padding The padding for the text (default: PaddingValues(horizontal = 6.dp, vertical = 2.dp)).
 */
@Composable
fun showLetterRow(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.secondary.light,
    textStyle: TextStyle = LocalTypography.current.bold.size40,
    padding: PaddingValues = PaddingValues(
        horizontal = 6.dp,
        vertical = 2.dp
    )
) {
    // Splits into UTF-16 chars, so a surrogate pair gets two boxes. Empty text gives an empty row.
    val chars = text.toList()
    LazyRow(
        modifier = modifier
    ) {
        // Indices run from 0 until chars.size, so getOrNull always finds a char here.
        items(chars.size) { itemIndex: Int ->
            val char = chars.getOrNull(itemIndex)
            // Padding comes before clip, so the 2dp gap sits outside the rounded box. Clip comes
            // before background, so the gray fill takes the rounded corners.
            Box(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(LocalColors.current.neutral.gray5)
                    .border(1.dp, LocalColors.current.primary.dark)
            ) {
                // The caller's padding is applied inside the centred text, so it sets the box size
                // around each letter.
                Text(
                    modifier = Modifier.align(Alignment.Center).padding(padding),
                    text = char.toString(),
                    style = textStyle.copy(color = color)
                )
            }
        }
    }
}

/**
 * Composable function that displays a letter row with a smaller text style and padding.
 *
 * @param modifier The modifier for styling or layout.
 * @param result The string to display.
 * @param color The color for the text (default: the theme's secondary light color).
 */
@Composable
fun showLetterRowWithPadding(modifier: Modifier = Modifier, result: String, color: Color = LocalColors.current.secondary.light) =
    showLetterRow(modifier, result, color, LocalTypography.current.extraBold.size16, PaddingValues(horizontal = 4.dp, vertical = 2.dp))
