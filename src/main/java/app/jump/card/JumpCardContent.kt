/*
 * Renders a framed promotion card: a tinted icon and title, then a panel showing availability, the
 * promotion's date and time, and a button. JumpCardBanner draws the frame and header and passes
 * its availability flag, date, time and click callback unchanged to JumpCardPanel, which lays out
 * the details. Neither function keeps state; every value comes from parameters, string resources
 * and theme colors and typography.
 */
package app.jump.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme2.getAppColors
import app.theme2.getAppTypography
import app.ui3.ActionButton

/**
 * Places a status badge on the left and the date and time on the right, with a button below that
 * only calls the caller's onClick.
 */
@Composable
fun JumpCardPanel(
    isAvailable: Boolean,
    date: String?,
    time: String?,
    onClick: () -> Unit
) {
    Column {
        Row {
            Column {
                Text(
                    text = stringResource(R.string.bottom_sheet_premium_situation),
                    style = getAppTypography().regular.size14.copy(color = getAppColors().neutral.medium)
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Badge background depends on availability
                val color = if (isAvailable) getAppColors().secondary.main else getAppColors().neutral.medium

                // Background comes before padding, so the 1dp padding stays inside the colored
                // shape; the integer argument is a percentage, rounding corners by 24 percent of
                // the badge's shorter side.
                Row(
                    modifier = Modifier
                        .background(color, RoundedCornerShape(24))
                        .padding(1.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if (isAvailable) stringResource(R.string.available) else stringResource(R.string.unavailable),
                        modifier = Modifier.padding(horizontal = 6.dp),
                        style = getAppTypography().bold.size14.copy(color = getAppColors().neutral.light),
                    )
                }
            }
            // The weighted spacer takes all the width left in the row, which pushes the right
            // column to the far end.
            Spacer(modifier = Modifier.weight(1f))
            Column {
                Text(
                    text = stringResource(R.string.duration_promotion),
                    style = getAppTypography().regular.size14.copy(color = getAppColors().neutral.medium),
                )
                Spacer(modifier = Modifier.height(4.dp))
                // A null date or time is sent to the format string as an empty argument, so the
                // default null values never show the word null.
                Text(
                    text = stringResource(R.string.card_jump_jump_date_value, date ?: "", time ?: ""),
                    style = getAppTypography().bold.size16.copy(color = getAppColors().neutral.dark)
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        ActionButton(
            text = stringResource(R.string.know_more),
            onClick = onClick
        )
    }
}

/**
 * With all defaults, the badge reads unavailable, both date arguments are empty and clicks do
 * nothing.
 */
@Composable
fun JumpCardBanner(
    modifier: Modifier = Modifier,
    isAvailable: Boolean = false,
    onClick: () -> Unit = { },
    date: String? = null,
    time: String? = null
) {
    // Modifiers apply in order: background, then a border on the same 8dp shape, then padding, so
    // the content sits 16dp inside the border.
    Column(
        modifier
            .background(AppColorsLocal.current.neutral.light, RoundedCornerShape(8.dp))
            .border(1.5.dp, AppColorsLocal.current.primary.border, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The tint filter replaces the drawable's own colors with the theme's primary color.
            Image(
                painter = painterResource(R.drawable.selos_pula_pula),
                contentDescription = "",
                modifier = Modifier.size(25.dp, 27.dp),
                colorFilter = ColorFilter.tint(AppColorsLocal.current.primary.main)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.jump_jump),
                style = AppTypographyLocal.current.extraBold.size18.copy(color = AppColorsLocal.current.neutral.dark),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        JumpCardPanel(
            isAvailable = isAvailable,
            date = date,
            time = time,
            onClick = onClick
        )
    }
}
