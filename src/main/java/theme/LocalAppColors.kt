package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The app's color groups. [AppTheme] provides them; outside it the default instance is read.
 */
val LocalAppColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { AppColors() }

/** Other names under which screens read [LocalAppColors]. */
val LocalColors: ProvidableCompositionLocal<AppColors> get() = LocalAppColors
val LocalCustomColors: ProvidableCompositionLocal<AppColors> get() = LocalAppColors
val LocalPalette: ProvidableCompositionLocal<AppColors> get() = LocalAppColors
val LocalAppTheme: ProvidableCompositionLocal<AppColors> get() = LocalAppColors
val LocalHavanColors: ProvidableCompositionLocal<AppColors> get() = LocalAppColors

@Composable
fun getAppColors(): AppColors = LocalAppColors.current

@Composable
fun appColors(): AppColors = LocalAppColors.current
