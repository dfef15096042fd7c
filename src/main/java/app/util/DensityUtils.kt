package app.util

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts density-independent sizes to pixels of the context's display.
 */
object DensityUtils {
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()
}
