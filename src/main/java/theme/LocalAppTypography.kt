package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The app's text styles. [AppTheme] provides them; outside it the default instance is read.
 */
val LocalAppTypography: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { AppTypography() }

/** Other names under which screens read [LocalAppTypography]. */
val LocalTypography: ProvidableCompositionLocal<AppTypography> get() = LocalAppTypography
val LocalCustomTypography: ProvidableCompositionLocal<AppTypography> get() = LocalAppTypography
val LocalHavanTypography: ProvidableCompositionLocal<AppTypography> get() = LocalAppTypography

@Composable
fun getAppTypography(): AppTypography = LocalAppTypography.current

@Composable
fun appTypography(): AppTypography = LocalAppTypography.current

/** The bold font family, for texts that set only their family. */
val boldFontFamily = AppFonts.bold
