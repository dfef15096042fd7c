/*
 * Renders one selectable subscription plan as a bordered card whose column stacks PlanOption
 * (radio header and badge), PlanPrice (price lines), a divider and one FeatureItem row per entry
 * in items. Selection is not stored here: both the card tap and the radio button call
 * onCheckChange with the negation of the isSelected passed in, so the caller must keep the new
 * value and recompose for anything to change. isLoading is threaded through every section, which
 * blanks texts, drops the badge and the feature rows, and is handed to shimmerModifier for the
 * content column.
 */
package app.subscription

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import app.feedback.BadgeStyle
import app.feedback.StatusLabel
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.theme2.BoldTypography
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import app.shimmer.shimmerModifier

@Composable
fun PlanCard(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onCheckChange: (Boolean) -> Unit,
    planTitle: String,
    planTime: String,
    firstPayment: String,
    priceCaption: String = "",
    priceNote: String = "",
    items: List<String>,
    isRecommended: Boolean,
    isLoading: Boolean = false
) {
    // The unselected border uses dark, while the unselected header in PlanOption uses darkest, so
    // the two tones differ.
    val borderColor = if (isSelected) PrimaryPalette.light else PrimaryPalette.dark
    Surface(
        // Tapping the card selects it, without a ripple indication
        modifier = modifier.composed {
            // composed gives a composable scope, so the MutableInteractionSource can be remembered
            // there and survive recompositions instead of being recreated each time the modifier
            // is built.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The callback receives the toggled selection: tapping an unselected card selects
                // it, tapping the selected one clears it.
                onCheckChange(!isSelected)
            }
        },
        shape = RoundedCornerShape(8.dp),
        color = NeutralPalette.white,
        border = BorderStroke(1.5.dp, borderColor),
        elevation = 0.dp
    ) {
        // The loading flag goes to shimmerModifier once for the whole column, so header, price,
        // divider and features share that one modifier.
        Column(
            modifier = Modifier
                .shimmerModifier(isLoading),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PlanOption(
                title = planTitle,
                isSelected = isSelected,
                onCheckChange = onCheckChange,
                isRecommended = isRecommended,
                isLoading = isLoading
            )

            PlanPrice(
                title = planTime,
                subtitle = firstPayment,
                note = priceNote,
                caption = priceCaption,
                isLoading = isLoading
            )

            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = PrimaryPalette.dark,
                thickness = 1.dp
            )

            Spacer(modifier = Modifier.height(12.dp))

            // While loading, the feature rows are skipped entirely, so the card below the divider
            // is only the 12 dp and 20 dp spacers.
            if (!isLoading) {
                items.forEach {
                    FeatureItem(it)
                }
            }

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

@Composable
fun PlanOption(
    title: String,
    isSelected: Boolean,
    onCheckChange: (Boolean) -> Unit,
    isRecommended: Boolean,
    isLoading: Boolean
) {
    // The header background follows the selection: light when selected, darkest otherwise.
    val backgroundColor =
        if (isSelected) PrimaryPalette.light else PrimaryPalette.darkest
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(backgroundColor)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio repeats the card's toggle, so tapping it on a selected card also requests
        // deselection.
        RadioButton(
            selected = isSelected,
            onClick = {
                onCheckChange(!isSelected)
            },
            modifier = Modifier.size(16.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = NeutralPalette.white,
                unselectedColor = PrimaryPalette.medium
            )
        )
        // While loading, the Text stays in the row with an empty string instead of being removed.
        Text(
            text = if (isLoading) {
                ""
            } else {
                title
            },
            modifier = Modifier.padding(start = 8.dp),
            style = BoldTypography.size14.copy(
                color = if (isSelected) NeutralPalette.white else PrimaryPalette.lighter
            )
        )

        // The weighted spacer takes the remaining width, pushing the badge to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        // The recommended badge shows only when the plan is recommended and not loading.
        if (isRecommended && !isLoading) {
            StatusLabel(
                style = BadgeStyle.POSITIVE,
                text = stringResource(id = R.string.recommended)
            )
        }
    }
}

@Composable
fun FeatureItem(text: String) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unspecified tint draws the drawable in its own colors, and the null description leaves
        // the icon out of accessibility labels.
        Icon(
            painter = painterResource(R.drawable.icon_solid_check_circle_02),
            contentDescription = null,
            tint = Color.Unspecified
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            style = BoldTypography.size14.copy(color = NeutralPalette.gray5)
        )
    }
}

@Composable
fun PlanPrice(
    title: String,
    subtitle: String,
    note: String,
    caption: String,
    isLoading: Boolean
) {
    Column(
        modifier = Modifier
            .padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = if (isLoading) {
                ""
            } else {
                title
            },
            style = ExtraBoldTypography.size22.copy(color = PrimaryPalette.lighter)
        )
        // Subtitle and note are appended with no separator, so a subtitle "9.99" and note "/month"
        // read "9.99/month". The note span changes only size and font family and keeps the medium
        // color from the base style. The note is appended even when empty.
        Text(
            text = buildAnnotatedString {
                if (!isLoading) {
                    append(subtitle)
                    withStyle(
                        style = SpanStyle(
                            fontSize = RegularTypography.size12.fontSize,
                            fontFamily = RegularTypography.fontFamily
                        )
                    ) {
                        append(note)
                    }
                }
            },
            modifier = Modifier.padding(top = 8.dp),
            style = BoldTypography.size14.copy(color = PrimaryPalette.medium)
        )
        // With the default empty caption no caption Text is emitted; a non-empty caption while
        // loading still emits the Text, showing an empty string.
        if (caption.isNotEmpty()) {
            Text(
                text = if (isLoading) {
                    ""
                } else {
                    caption
                },
                style = RegularTypography.size12.copy(color = NeutralPalette.gray5)
            )
        }
    }
}
