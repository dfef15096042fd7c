/*
 * Renders a payment option card that switches between a spinner and the option's content, both in
 * the caller's color; the content comes from PaymentOptionContent, which PaymentOptionCard shares.
 */
package paymentoption

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import options.PaymentOptionModel

/**
 * A payment option of the advanced pay-statement screen as a clickable card bordered in color;
 * while isLoading, a progress indicator stands in for the content and clicks are ignored.
 */
@Composable
fun PaymentOptionButton(
    option: PaymentOptionModel,
    color: Color,
    onClick: () -> Unit,
    isLoading: Boolean,
    icon: PaymentIcon = PaymentIcon.Default,
) {
    // The border uses color in every state, and clickable is disabled while loading, so tapping
    // during a pending request does not fire onClick again.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable(enabled = !isLoading, onClick = onClick),
        backgroundColor = LocalAppColors.current.neutral.gray5,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, color),
        elevation = 0.dp,
    ) {
        if (isLoading) {
            Box(modifier = Modifier.padding(24.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = color)
            }
        } else {
            // PaymentIcon.Drawable replaces option.icon only for drawing; the when is exhaustive
            // over the sealed class, so any new PaymentIcon subtype has to be handled here.
            val drawable = when (icon) {
                PaymentIcon.Default -> option.icon
                is PaymentIcon.Drawable -> icon.drawable
            }
            PaymentOptionContent(option, drawable)
        }
    }
}
