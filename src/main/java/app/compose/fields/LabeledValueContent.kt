package app.compose.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.appColors
import app.theme2.appTypography
import kotlin.Unit

/**
 * Column content for a labeled value: a title row with the value drawn as a badge, then a hint
 * line only for required fields.
 */
internal class LabeledValueContent(
    val isOptional: Boolean, val hint: String?, val title: String, val titleStyle: Int, val valueResId: Int, val color: Color?
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: ColumnScope, p2: Composer, p3: Int,
    ) {
        // Inside the row, the local `title` declared below holds the resolved value text and
        // shadows this property.
        val titleText = title
        Row {
            val textStyle = appTypography.bold.size14
            Text(
                text = titleText,
                modifier = Modifier.padding(end = 8.dp),
                style = textStyle.copy(color = appColors.neutral.primaryText),
            )
            val title = stringResource(valueResId)
            val valueStyle = textStyle.copy(color = appColors.neutral.badgeText, textAlign = TextAlign.Center)
            // The value is shown as a badge, falling back to the neutral color when none is given
            Text(
                text = title,
                modifier = Modifier
                    .background(color ?: appColors.neutral.gray2, RoundedCornerShape(24))
                    .padding(horizontal = 8.dp),
                style = valueStyle
            )
        }
        // Spacer and hint are added together, so no 4dp gap is left when the hint is skipped.
        if (!isOptional && hint != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = hint, style = appTypography.regular.body.copy(color = appColors.neutral.gray2)
            )
        }
    }
}
