package com.evdenor.manager

import android.content.Context
import kotlin.math.roundToInt

object PIOCommonUtils {
    /** dp to pixels at the screen density, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
