package app.theme2

import androidx.compose.ui.graphics.Color

object NeutralPalette {
    val gray1 = Color(0xFF334156)
    val gray2 = Color(0xFF556F97)
    val gray3 = Color(0xFFA0B4D1)
    /**
     * Same value as the fallback tint in AppColorsLocal.
     */
    val gray4 = Color(0xFFF3F8FF)
    val gray5 = Color(0xFFFFFFFF)
    val black = Color(0xFF000000)
    // Fully transparent white
    val white = Color(0x00FFFFFF)

    /**
     * The gray steps by their tone names, from dark to light.
     */
    val darkest get() = black
    val dark get() = gray1
    val medium get() = gray2
    val light get() = gray3
    val lightest get() = gray4

    /**
     * Surfaces are the lightest gray, white.
     */
    val surface get() = gray5

    /**
     * Text and outline roles: body text is the darkest gray, secondary text the next step,
     * borders the middle gray.
     */
    val main get() = gray1
    val text get() = gray1
    val textPrimary get() = gray1
    val textSecondary get() = gray2
    val border get() = gray3
    val label get() = gray2
    val background get() = gray4

    /**
     * The steps by the role names other screens read them by, as theme.NeutralColors names them.
     */
    val high get() = gray1
    val darkGray get() = gray1
    val gray get() = gray2
    val strong get() = gray1
    val textColor get() = gray1
    val regular get() = gray2
    val icon get() = gray2
    val low get() = gray3
    val muted get() = gray3
    val outline get() = gray3
    val borderColor get() = gray3
    val lowest get() = gray4
    val backgroundColor get() = gray4
}
