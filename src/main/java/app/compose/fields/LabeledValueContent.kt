/*
 * Composable column content with a row that pairs the bold title with a value resolved from a
 * string resource and drawn as a rounded badge. For non-optional fields that have a hint, a 4 dp
 * gap and the hint in regular gray text follow. Theme colors and typography are read once from the
 * composition locals and shared by all three texts.
 */
package app.compose.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import kotlin.Unit

internal class LabeledValueContent(
    val isOptional: Boolean, val hint: String?, val title: String, val titleStyle: Int, val valueResId: Int, val color: Color?
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        val appColors = AppColorsLocal.current
        val appTypography = AppTypographyLocal.current
        // Kept under a separate name because the row below declares a local title for the resolved
        // string, which shadows the property inside the Row lambda.
        val titleText = title
        Row {
            val textStyle = appTypography.bold.size14
            Text(
                text = titleText,
                modifier = Modifier.padding(end = 8.dp),
                style = textStyle.copy(color = appColors.neutral.gray1),
            )
            // valueResId must name a string resource, and the lookup runs on each composition.
            val title = stringResource(valueResId)
            val valueStyle = textStyle.copy(color = appColors.neutral.gray5, textAlign = TextAlign.Center)
            // The value is shown as a badge, falling back to the neutral color when none is given
            Text(
                text = title,
                modifier = Modifier
                    .background(color ?: appColors.neutral.gray2, RoundedCornerShape(24))
                    .padding(horizontal = 8.dp),
                style = valueStyle
            )
        }
        if (!isOptional && hint != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = hint, style = appTypography.regular.size14.copy(color = appColors.neutral.gray2)
            )
        }
    }
}
