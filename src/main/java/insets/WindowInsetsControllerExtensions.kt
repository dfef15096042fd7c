package insets

import android.os.Build
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/** Draws the status bar's icons dark, for a light background behind them. */
@RequiresApi(Build.VERSION_CODES.R)
fun WindowInsetsController.setLightStatusBars() {
    setSystemBarsAppearance(
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    )
}
