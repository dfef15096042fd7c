package dates

import app.format.DateUtils
import java.util.Date
import java.util.concurrent.TimeUnit

// Date helpers of the payment and promotion screens, joined to app.format.DateUtils.

fun parseDate(text: String?): Date? = DateUtils.parse(text)

fun formatDate(date: Date?): String = DateUtils.formatDate(date)

/** The date of a text as the services send it; null when it is no date. */
fun String?.formatInputDate(): Date? = DateUtils.parse(this)

/** dd/MM/yyyy; empty for a null date. */
fun Date?.formatAsBrazilianDate(): String = DateUtils.format(this, "dd/MM/yyyy")

/**
 * Whether a promotion may be shown again. One never shown may always be. Under a fixed rule it
 * comes back only once its own date is later than the last showing; otherwise once
 * [intervalDays] days have passed since the last showing.
 */
fun shouldShowAgain(date: Date?, lastShown: Date?, intervalDays: Int, isFixedRule: Boolean): Boolean {
    if (lastShown == null) return true
    if (isFixedRule) return date != null && date.after(lastShown)
    val elapsedDays = TimeUnit.MILLISECONDS.toDays(DateUtils.now().time - lastShown.time)
    return elapsedDays >= intervalDays
}
