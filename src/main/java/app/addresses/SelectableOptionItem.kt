/*
 * Draws one choice of a single-choice list as a rounded, bordered row holding a radio button and
 * text. The caller owns the selection: the row only reflects isSelected and reports taps through
 * onClick. The selected state changes both the radio and the border color.
 */
package app.addresses

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * Bordered option row with a radio button, an optional title and a description; a tap anywhere on
 * the row runs onClick.
 */
@Composable
fun SelectableOptionItem(
    modifier: Modifier = Modifier,
    title: String?,
    description: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Padding comes before clickable, so the 16 dp and 4 dp margins stay outside the tappable
    // area. The border turns brandPrimary.medium when selected and gray3 otherwise.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        color = AppColorsLocal.LocalAppColors.current.neutral.gray5,
        border = BorderStroke(
            1.dp,
            if (isSelected) AppColorsLocal.LocalAppColors.current.brandPrimary.medium
            else AppColorsLocal.LocalAppColors.current.neutral.gray3
        )
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio gets the same onClick, so tapping the radio directly also reports the
            // choice.
            RadioButton(
                selected = isSelected,
                onClick = onClick,
                colors = RadioButtonDefaults.colors(
                    selectedColor = AppColorsLocal.LocalAppColors.current.brandPrimary.medium
                )
            )
            Column(modifier = Modifier.padding(start = 8.dp)) {
                // Only a null title is omitted; an empty title still takes a line.
                if (title != null) {
                    Text(
                        text = title,
                        style = AppTypographyLocal.LocalAppTypography.current.bold.size14
                            .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray1)
                    )
                }
                Text(
                    text = description,
                    style = AppTypographyLocal.LocalAppTypography.current.regular.size14
                        .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
                )
            }
        }
    }
}
