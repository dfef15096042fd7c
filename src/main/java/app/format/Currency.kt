/*
 * Formats a number as currency using the pt-BR locale, through an extension and a plain function.
 */
package app.format

import java.text.NumberFormat
import java.util.Locale

fun Number.asCurrency(): String {
    val currencyFormat = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
    return currencyFormat.format(this.toDouble())
}

fun formatCurrency(value: Number): String = value.asCurrency()
