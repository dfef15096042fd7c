/*
 * Builds a column-scoped composable lambda instead of drawing anything directly. When that lambda
 * runs, it shows a payment title chosen by isPix, then a 6 dp spacer, then FieldTitle with the
 * code if there is one.
 */
package app.addresses

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import com.artech.eaplic.garnovel.R

/**
 * Nothing is composed here; code and isPix are captured, and the returned lambda must be invoked
 * as content inside a Column.
 */
fun PaymentCodeContent(
    code: String?,
    isPix: Boolean,
    // Change flags of the composable that builds this content
    changed: Int,
): @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(
            id = if (isPix) R.string.payment_with_pix else R.string.payment_slip_code_card_title
        ),
        modifier = Modifier.padding(end = 8.dp),
        style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2)
    )
    Spacer(
        modifier = Modifier.height(6.dp)
    )
    if (code != null) {
        // A null code leaves only the title and spacer, so the block ends with 6 dp of blank
        // space.
        FieldTitle(code)
    }
}
