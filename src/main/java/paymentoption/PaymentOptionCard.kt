/*
 * Draws a selectable payment option card; selection changes only the border color, while the
 * inside comes from PaymentOptionContent with the resolved icon.
 */
package paymentoption

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import options.PaymentOptionModel

/**
 * A payment option of the pay-statement screen as a clickable card on backgroundColor; a
 * selected card gets the primary border.
 */
@Composable
fun PaymentOptionCard(
    option: PaymentOptionModel,
    backgroundColor: Color,
    onClick: () -> Unit,
    isSelected: Boolean,
    icon: PaymentOptionIcon = PaymentOptionIcon.Default,
) {
    val colors = LocalAppColors.current
    // Unlike PaymentOptionButton, clicks are always enabled here and there is no loading state;
    // the caller decides what a click on an already selected card does.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable(onClick = onClick),
        backgroundColor = backgroundColor,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, if (isSelected) colors.primary.medium else colors.neutral.gray3),
        elevation = 0.dp,
    ) {
        // Custom overrides option.icon for drawing without changing the option model; Default
        // keeps the option's own drawable.
        val drawable = when (icon) {
            PaymentOptionIcon.Default -> option.icon
            is PaymentOptionIcon.Custom -> icon.drawable
        }
        PaymentOptionContent(option, drawable)
    }
}
