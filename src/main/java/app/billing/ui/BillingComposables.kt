/*
 * Reusable Compose building blocks for billing screens: an animated horizontal progress bar, and
 * two layouts that place that bar above a text row. ProgressBar fills its whole area with a track
 * color and animates a filled box whose width is a percentage of the measured width. ValueCard and
 * CaptionText each hand it an 8dp-tall, round-clipped modifier and colors from the app theme.
 */
package app.billing.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import ui.theme.CustomColorsLocal
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * Here progress is read as a percent of the width; when fill is null the bar uses the theme's
 * default warning color instead. The caller's modifier is applied to both the track and the filled
 * box, so clipping and height apply to both.
 */
@Composable
fun ProgressBar(modifier: Modifier, color: Color, progress: Int, fill: Color? = null) {
    // For example, maxWidth 200dp with progress 40 targets 80dp. After the first composition, a
    // change to progress or width glides linearly to the new target over 1000 ms.
    BoxWithConstraints(modifier = modifier
        .background(color)
        .fillMaxSize(), content = {
        // The filled part takes the given percentage of the available width
        val width by animateFloatAsState(
            targetValue = ((maxWidth.value) * progress) / 100, animationSpec = tween(
                durationMillis = 1000, easing = LinearEasing
            ), label = ""
        )

        Box(
            modifier = (
                    if (fill == null)
                        modifier
                            .width(width.dp)
                            .background(CustomColorsLocal.LocalCustomColors.current.warning.value.warningDefault)
                    else
                        modifier
                            .width(width.dp)
                            .background(fill))
        )
    })
}

@Composable
fun ValueCard(
    modifier: Modifier = Modifier,
    progress: Int,
    text: String,
    hidden: Boolean
) {

    Column(modifier = modifier) {
        // The filled part uses the theme tint over a light neutral track.
        ProgressBar(
            modifier = Modifier
                .clip(RoundedCornerShape(18))
                .height(8.dp),
            color = AppColorsLocal.current.neutral.light,
            progress = progress,
            fill = AppColorsLocal.current.tint,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.billing_information_card_description),
                style = AppTypographyLocal.current.semiBold.size14.copy(color = AppColorsLocal.current.neutral.textPrimary)
            )

            // The weighted spacer takes the leftover width, pushing the value text to the right
            // edge of the row.
            Spacer(modifier = Modifier.weight(1f))

            // When hidden, the amount is replaced by "R$" followed by the masking string resource.
            Text(
                if (!hidden) text else "R$${stringResource(R.string.value_mask)}",
                style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.neutral.textPrimary)
            )
        }
    }
}

/**
 * No fill is passed, so the bar's filled part falls back to the warning color, and only the track
 * color can be set here.
 */
@Composable
fun CaptionText(modifier: Modifier = Modifier, progress: Int, text: String, color: Color = AppColorsLocal.current.neutral.textSecondary.copy(alpha = 0.2f)){
    Column(modifier = modifier) {
        ProgressBar(modifier = Modifier.clip(RoundedCornerShape(18)).height(8.dp), color = color, progress = progress)

        // An empty text shows the bar alone, with neither spacer added.
        if(text.isNotEmpty()){
            Spacer(modifier = Modifier.height(8.dp))
            Text(text, color = Color.White, style = AppTypographyLocal.current.regular.size12)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
