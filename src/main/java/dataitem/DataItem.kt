/*
 * Renders one titled group of text lines, with an optional edit link and divider, in the theme's
 * typography and colours read from composition locals. It keeps no state and reports only the edit
 * tap, through onEditClick.
 */
package dataitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import com.artech.eaplic.garnovel.R

/**
 * One block of a data summary: its title, then each value on its own line (null values are left out), an edit
 * action beside the title while [showEditIcon], and a divider below while [showDivider].
 */
@Composable
fun DataItem(
    title: String,
    values: List<String?>,
    showDivider: Boolean = true,
    topPadding: Dp = 16.dp,
    showEditIcon: Boolean = true,
    onEditClick: () -> Unit = {},
) {
    // topPadding spaces this block from whatever sits above it.
    Column(modifier = Modifier.fillMaxWidth().padding(top = topPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the row width that the edit text leaves, which pushes
            // the edit text to the row's right end.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.size14
                    .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
            )
            if (showEditIcon) {
                // Only this text takes taps. onEditClick defaults to an empty lambda.
                Text(
                    text = stringResource(R.string.edit),
                    modifier = Modifier.clickable { onEditClick() },
                    style = AppTypographyLocal.LocalAppTypography.current.bold.size14
                        .copy(color = AppColorsLocal.LocalAppColors.current.primary.main)
                )
            }
        }
        // Null entries are dropped, so [name, null, city] shows two lines. An empty or all-null
        // list shows only the title row.
        values.filterNotNull().forEach { value ->
            Text(
                text = value,
                style = AppTypographyLocal.LocalAppTypography.current.regular.size14
                    .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
            )
        }
        if (showDivider) {
            // The 16 dp top padding separates the divider from the last value line.
            Divider(
                modifier = Modifier.padding(top = 16.dp),
                color = AppColorsLocal.LocalAppColors.current.neutral.light
            )
        }
    }
}
