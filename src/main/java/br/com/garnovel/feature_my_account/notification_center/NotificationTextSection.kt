/*
 * Renders a section heading: a 16 dp gap, the text in bold gray2, an 8 dp gap and a
 * HorizontalDivider. All of these are stacked by the Column that invokes the lambda.
 */
package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import divider.HorizontalDivider
import kotlin.Unit
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * As a ColumnScope extension lambda it can only be invoked inside a column scope. The 16 dp start
 * padding applies to the text alone, not to the spacers or the divider.
 */
val NotificationTextSection: @Composable ColumnScope.(text: String) -> Unit = { text ->
    Spacer(modifier = Modifier.height(16.dp))

    Text(
        modifier = Modifier.padding(start = 16.dp),
        text = text,
        style = AppTypographyLocal.LocalAppTypography.current.bold.size14
            .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2),
    )

    Spacer(modifier = Modifier.height(8.dp))

    HorizontalDivider()
}
