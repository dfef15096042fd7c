/*
 * Maps many role names onto the five NeutralPalette grays, black and white, so screens written
 * against different names all get one set of values.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.NeutralPalette

/**
 * Grays, black and white for text, surfaces and borders, from app.theme2.NeutralPalette.
 */
object NeutralColors {
    /**
     * gray1 to gray5 mirror the palette one to one; the names below are grouped by which of these
     * grays they take.
     */
    val gray1: Color = NeutralPalette.gray1
    val gray2: Color = NeutralPalette.gray2
    val gray3: Color = NeutralPalette.gray3
    val gray4: Color = NeutralPalette.gray4
    val gray5: Color = NeutralPalette.gray5
    val gray: Color = NeutralPalette.gray2
    val black: Color = NeutralPalette.black
    val white: Color = Color.White
    /**
     * Without the JvmName, White and white would both compile to a Java getter named getWhite and
     * clash.
     */
    @get:JvmName("getWhiteColor")
    val White: Color = Color.White
    /**
     * darkest through textDark all take gray1.
     */
    val darkest: Color = NeutralPalette.gray1
    val dark: Color = NeutralPalette.gray1
    val darkGray: Color = NeutralPalette.gray1
    val strong: Color = NeutralPalette.gray1
    /**
     * The same JvmName need as White: Strong and strong would otherwise share the getter
     * getStrong.
     */
    @get:JvmName("getStrongColor")
    val Strong: Color = NeutralPalette.gray1
    val high: Color = NeutralPalette.gray1
    val emphasis: Color = NeutralPalette.gray1
    val title: Color = NeutralPalette.gray1
    val text: Color = NeutralPalette.gray1
    val textColor: Color = NeutralPalette.gray1
    val textPrimary: Color = NeutralPalette.gray1
    val textDark: Color = NeutralPalette.gray1
    /**
     * main through Neutral400 take gray2, as does gray above.
     */
    val main: Color = NeutralPalette.gray2
    val medium: Color = NeutralPalette.gray2
    val regular: Color = NeutralPalette.gray2
    val body: Color = NeutralPalette.gray2
    val textSecondary: Color = NeutralPalette.gray2
    val icon: Color = NeutralPalette.gray2
    val Neutral400: Color = NeutralPalette.gray2
    /**
     * light through borderColor take gray3, lightest through backgroundColor take gray4, and
     * surface and paper take gray5.
     */
    val light: Color = NeutralPalette.gray3
    val low: Color = NeutralPalette.gray3
    val outline: Color = NeutralPalette.gray3
    val border: Color = NeutralPalette.gray3
    val divider: Color = NeutralPalette.gray3
    val borderColor: Color = NeutralPalette.gray3
    val lightest: Color = NeutralPalette.gray4
    val lowest: Color = NeutralPalette.gray4
    val background: Color = NeutralPalette.gray4
    val backgroundColor: Color = NeutralPalette.gray4
    val surface: Color = NeutralPalette.gray5
    val paper: Color = NeutralPalette.gray5
}
