/*
 * Small helpers that format amounts as Brazilian real currency, turn null numbers into zero and
 * convert dp to pixels.
 */
package app.util

import android.content.res.Resources
import java.text.NumberFormat
import java.util.Locale

fun Double.formatCurrency(): String {
    val formatter = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
    return formatter.format(this)
}

fun Double?.toDoubleOrZero(): Double = this ?: 0.0

fun Int?.toIntOrZero(): Int = this ?: 0

fun Long?.toLongOrZero(): Long = this ?: 0

/**
 * Adds 0.5 so truncating the result to Int rounds to the nearest pixel.
 */
fun Float.dpToPx() = (this * Resources.getSystem().displayMetrics.density + 0.5f)
