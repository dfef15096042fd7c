package dateformat

import app.format.DateUtils
import java.util.Date

// Date helpers of the due date and data screens, joined to app.format.DateUtils.

/** Today's date when the text is no date. */
fun String?.toDate(): Date = DateUtils.parse(this) ?: DateUtils.now()

fun Date?.format(pattern: String): String = DateUtils.format(this, pattern)

fun Date?.formatDate(pattern: String): String = DateUtils.format(this, pattern)

/** First letter in upper case, e.g. a month name "novembro" becomes "Novembro". */
fun String.capitalizeFirst(): String = replaceFirstChar { it.titlecase(DateUtils.LOCALE) }
