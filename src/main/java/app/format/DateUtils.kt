package app.format

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates as the services send them and as the screens show them, always in Brazilian Portuguese.
 * Parsing tries each pattern of [FORMAT] in turn and yields null when none fits.
 */
object DateUtils {
    val LOCALE: Locale = Locale("pt", "BR")

    /** The patterns of the dates that the services send, the fullest first. */
    val FORMAT = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy")

    /** The pattern that dates are sent back to the services in. */
    const val DEFAULT = "yyyy-MM-dd"

    /** The pattern that dates are shown in, e.g. "21 nov. 2022". */
    const val DISPLAY = "dd MMM yyyy"

    @JvmStatic
    fun now(): Date = Date()

    @JvmStatic
    fun getCurrentDate(): Date = now()

    @JvmStatic
    fun addDays(days: Int, date: Date): Date =
        Calendar.getInstance().apply {
            time = date
            add(Calendar.DAY_OF_MONTH, days)
        }.time

    @JvmStatic
    fun parse(text: String?, pattern: String? = null): Date? {
        if (text.isNullOrBlank()) return null
        for (each in pattern?.let { listOf(it) } ?: FORMAT) {
            try {
                return SimpleDateFormat(each, LOCALE).apply { isLenient = false }.parse(text)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return null
    }

    @JvmStatic
    fun parseDate(text: String?): Date? = parse(text)

    @JvmStatic
    fun getDateFromString(text: String?): Date? = parse(text)

    /** Empty for a null date. */
    @JvmStatic
    fun format(date: Date?, pattern: String = DISPLAY): String =
        date?.let { SimpleDateFormat(pattern, LOCALE).format(it) }.orEmpty()

    @JvmStatic
    fun formatDate(date: Date?): String = format(date)

    @JvmStatic
    fun date(date: Date?): String = format(date)

    /** The date's time in milliseconds; 0 when the text is no date. */
    @JvmStatic
    fun toMillis(text: String?): Long = parse(text)?.time ?: 0L

    /** The month, 1 for January; 0 for a null date. */
    @JvmStatic
    fun month(date: Date?): Int = date?.let { field(it, Calendar.MONTH) + 1 } ?: 0

    @JvmStatic
    fun year(date: Date?): Int = date?.let { field(it, Calendar.YEAR) } ?: 0

    @JvmStatic
    fun getMonth(date: Date?): Int = month(date)

    @JvmStatic
    fun getYear(date: Date?): Int = year(date)

    @JvmStatic
    fun monthOf(date: Date?): Int = month(date)

    @JvmStatic
    fun yearOf(date: Date?): Int = year(date)

    @JvmStatic
    fun day(date: Date?): Int = date?.let { field(it, Calendar.DAY_OF_MONTH) } ?: 0

    private fun field(date: Date, field: Int): Int =
        Calendar.getInstance().apply { time = date }.get(field)
}

fun currentDate(): Date = DateUtils.now()

fun Date.monthNumber(): Int = DateUtils.month(this)

fun Date.dayNumber(): Int = DateUtils.day(this)

fun Date?.format(pattern: String): String = DateUtils.format(this, pattern)

fun Date?.formatDate(): String = DateUtils.formatDate(this)

@JvmName("formatDateOf")
fun formatDate(date: Date?): String = DateUtils.formatDate(date)

/** The date in dd/MM/yyyy. */
fun Date.formatFirst(): String = DateUtils.format(this, "dd/MM/yyyy")

fun String?.parseDate(pattern: String? = null): Date? = DateUtils.parse(this, pattern)

@JvmName("parseDateOf")
fun parseDate(text: String?, pattern: String? = null): Date? = DateUtils.parse(text, pattern)

fun String?.stringToDate(): Date? = DateUtils.parse(this)

/** Today's date when the text is no date. */
fun String?.toDate(): Date = DateUtils.parse(this) ?: DateUtils.now()

fun Date.toDisplayDate(): String = DateUtils.format(this)

/** The month's full name, e.g. "novembro". */
fun Date.toMonthLabel(): String = DateUtils.format(this, "MMMM")
