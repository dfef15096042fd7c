package theme

import androidx.compose.ui.text.font.FontWeight

/** The weights of the app's font families, under AppFonts' names. */
object AppFontWeights {
    val regular = FontWeight.Normal
    val semiBold = FontWeight.SemiBold
    val bold = FontWeight.Bold
    val extraBold = FontWeight.ExtraBold
}
