package app.state

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import app.theme2.NeutralPalette

/**
 * How a purchase row of PurchaseDetailView looks: its leading icon and tint, and the card colors.
 */
sealed class PurchaseIcon(
    @DrawableRes val iconRes: Int? = null,
    val iconTint: Color? = null
) {
    val backgroundColor: Color get() = NeutralPalette.gray5
    val borderColor: Color get() = NeutralPalette.gray4
    val textColor: Color get() = NeutralPalette.gray2
    val enabled: Boolean get() = true

    /** A purchase without its own icon. */
    object Default : PurchaseIcon()

    /** A service row that leaves the icon slot empty. */
    class Blank : PurchaseIcon()

    /** A row led by the given drawable, tinted when a tint is given. */
    class Resource(@DrawableRes iconRes: Int, tint: Color? = null) : PurchaseIcon(iconRes, tint)

    /** A renegotiated service; its label reads as such. */
    object Renegotiated : PurchaseIcon()
}
