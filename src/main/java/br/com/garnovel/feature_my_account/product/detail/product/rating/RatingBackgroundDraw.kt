package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.unit.dp

/**
 * Draws the rounded (8 dp) rectangle behind the picture area, in the given colour and style.
 */
class RatingBackgroundDraw(
    private val color: Color,
    private val style: DrawStyle
): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val radius = with(drawScope) { 8.dp.toPx() }
        // Rounded rectangle behind the content
        drawScope.drawRoundRect(color = color, cornerRadius = CornerRadius(radius, radius), style = style)
    }
}
