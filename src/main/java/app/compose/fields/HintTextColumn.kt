/*
 * Composable column content that draws the main text in bold size 14 with the theme's gray1 color.
 * Then, only when the hint is not hidden and a supporting text exists, it adds a 4 dp gap and the
 * supporting text in regular size 14 with gray2.
 */
package app.compose.fields

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import kotlin.Unit

internal class HintTextColumn(
    val textStyle: Int, val text: String, val supportingText: String?, val isHidden: Boolean
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Text(
            text = text, style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.neutral.gray1)
        )
        if (!isHidden && supportingText != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = supportingText,
                style = AppTypographyLocal.current.regular.size14.copy(color = AppColorsLocal.current.neutral.gray2)
            )
        }
    }
}
