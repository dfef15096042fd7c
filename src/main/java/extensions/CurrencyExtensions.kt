/*
 * Formats amounts as Brazilian reais under several names, all ending in formatAsCurrency.
 */
package extensions

import java.text.NumberFormat
import java.util.Locale

/** Always Brazilian reais, whatever the device locale. */
fun Double.formatAsCurrency(): String = NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(this)

fun Double.formatAsBrazilianCurrency(): String = formatAsCurrency()

fun Double.toCurrency(): String = formatAsCurrency()

/**
 * A null value formats as zero reais.
 */
fun formatCurrency(value: Double?): String = (value ?: 0.0).formatAsCurrency()
