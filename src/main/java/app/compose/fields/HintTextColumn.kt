package app.compose.fields

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import kotlin.Unit

/**
 * Column content: a bold title and, unless hidden, a gray supporting text under it.
 */
internal class HintTextColumn(
    val textStyle: Int, val text: String, val supportingText: String?, val isHidden: Boolean
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: ColumnScope, composer: Composer, p2: Int,
    ) {
        // Styles come from composition locals, so they follow the theme supplied above this
        // content.
        Text(
            text = text, style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.neutral.primaryText)
        )
        // Spacer and supporting text are added together, so no 4dp gap is left when either check
        // fails.
        if (!isHidden && supportingText != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = supportingText,
                style = AppTypographyLocal.current.regular.body.copy(color = AppColorsLocal.current.neutral.gray2)
            )
        }
    }
}
