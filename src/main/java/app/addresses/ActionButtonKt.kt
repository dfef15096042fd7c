/*
 * Draws a white, bordered, rounded card with a radio button and a title, and can expand to add a
 * bold title, a divider and a subtitle. Taps on the whole card and taps on the radio button both
 * go to the same onClick. The `enabled` flag sets whether the radio button is selected and,
 * together with `highlighted`, picks the border colour. `showIcon` decides whether the radio
 * button comes before or after the title and sets the default vertical padding. `showSpacer`
 * switches on the expanded layout.
 */
package app.addresses

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * `enabled` only changes how the card looks and whether the radio button is selected. It does not
 * stop onClick from firing when the card or radio button is tapped.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    enabled: Boolean,
    showIcon: Boolean = true,
    showSpacer: Boolean = false,
    subtitle: String = "",
    highlighted: Boolean = false,
    padding: Dp? = null
) = androidx.compose.material.Surface(
    modifier = modifier
        .padding(bottom = 8.dp)
        .composed {
            // Clickable without a ripple indication
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick.invoke() }
            )
        },
    shape = RoundedCornerShape(8.dp),
    color = Color.White,
    border = BorderStroke(
        width = 1.5.dp,
        color = if (highlighted && enabled) {
            // The medium border is used only when both `highlighted` and `enabled` are true. For
            // example, a highlighted card with `enabled` false still gets the dark border.
            AppColorsLocal.current.primary.medium
        } else {
            AppColorsLocal.current.primary.dark
        }
    ),
    elevation = 0.dp
) {
    // Top and bottom padding use the explicit `padding` first, then 14dp when `showIcon` is set,
    // and otherwise 0dp. For example, `padding` = null with `showIcon` = false gives 0dp at the
    // top and bottom.
    Column(
        modifier = Modifier.padding(
            start = 16.dp,
            top = padding ?: 14.dp.takeIf { showIcon } ?: 0.dp,
            end = 16.dp,
            bottom = padding ?: 14.dp.takeIf { showIcon } ?: 0.dp
        )
    ) {
        // The extra 8dp gap at the top appears only in the expanded layout.
        if (showSpacer) {
            Spacer(
                modifier = Modifier.size(8.dp)
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button sits before the title when showIcon is set, otherwise at the end of the row
            if (showIcon) {
                // The fixed 20dp size keeps the leading radio button compact. The trailing radio
                // button further down keeps its default size.
                RadioButton(
                    selected = enabled,
                    onClick = { onClick.invoke() },
                    modifier = Modifier.size(20.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AppColorsLocal.current.primary.medium,
                        unselectedColor = AppColorsLocal.current.primary.medium
                    )
                )
            }
            Spacer(
                modifier = Modifier.width(8.dp)
            )
            // The title asks for 90% of the available width. Its font changes from regular to
            // extra-bold when `showSpacer` is set.
            Text(
                modifier = Modifier.fillMaxWidth(
                    fraction = 0.9f
                ),
                style = if (showSpacer) {
                    AppTypographyLocal.current.extraBold.body.copy(color = AppColorsLocal.current.neutral.dark)
                } else {
                    AppTypographyLocal.current.regular.body.copy(color = AppColorsLocal.current.neutral.dark)
                },
                textAlign = TextAlign.Start,
                text = title
            )
            // This weighted spacer takes up the leftover width, which pushes the trailing radio
            // button to the end of the row.
            Spacer(
                modifier = Modifier.weight(1f)
            )
            if (!showIcon) {
                RadioButton(
                    selected = enabled,
                    onClick = { onClick.invoke() },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AppColorsLocal.current.primary.medium,
                        unselectedColor = AppColorsLocal.current.primary.medium
                    )
                )
            }
        }

        // The divider and subtitle are drawn only when `showSpacer` is set. With `showSpacer`
        // false, the subtitle is ignored even if it is not empty.
        if (showSpacer) {
            Divider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = AppColorsLocal.current.primary.dark,
                thickness = 1.dp
            )

            Text(
                modifier = Modifier.padding(bottom = 8.dp),
                style = AppTypographyLocal.current.regular.size12.copy(color = AppColorsLocal.current.neutral.medium),
                textAlign = TextAlign.Start,
                text = subtitle
            )
        }
    }
}
