/*
 * String, date and number helpers for display and input: capitalising words, masking phone
 * numbers, parsing pt-BR currency, stripping non-digits, computing check digits and producing
 * JSON. formatPhone relies on insertSafe to skip offsets past the end of the text. formatAddress
 * and formatProductName both delegate to capitalizeWords.
 */
package app.format

import com.google.gson.Gson
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

fun String.capitalizeWords(): String {
    return split(" ").map(String::capitalize).joinToString(" ")
}

/**
 * Lowercases the whole string, then upper-cases only the first character; when the uppercase form
 * is longer than one character, as with 'ß' becoming "SS", it keeps the first capital and
 * lowercases the rest to give "Ss", except for 'ŉ'.
 */
fun String.capitalize(): String {
    val str = this.lowercase(Locale.ROOT)

    return if (str.isNotEmpty()){
        val firstChar = str[0]
        val newFirstChar = if (firstChar.isLowerCase()) {
            var cappedFirstChar = firstChar.toString().uppercase(Locale.getDefault())
            if (cappedFirstChar.length > 1) {
                // Special case when the capital letter is actually 2 letters.
                if (firstChar != 'ŉ') {
                    cappedFirstChar = (
                            cappedFirstChar[0].toString() +
                                    cappedFirstChar.substring(1).lowercase(Locale.ROOT)
                            )
                }
            } else if (cappedFirstChar == firstChar.toString().uppercase(Locale.ROOT)) {
                // Only change the capitalization if it has not been done yet.
                cappedFirstChar = firstChar.titlecaseChar().toString()
            }
            cappedFirstChar
        } else {
            firstChar.toString()
        }
        newFirstChar + str.substring(1)
    } else str
}

/**
 * Counts whole years from this date to now: it takes the calendar-year difference and subtracts
 * one if adding that many years to the date lands after now, so a December date checked in June,
 * 24 calendar years later, gives 23.
 */
fun Date.yearsSince(): Int {
    val calendar: Calendar = Calendar.getInstance()
    val birthday = Calendar.getInstance().apply { time = this@yearsSince }
    val age = calendar.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)

    // Whole years: one less until this year's anniversary is reached.
    return if (birthday.apply { add(Calendar.YEAR, age) }.after(calendar)) age - 1 else age
}

fun String.stripPhoneMask(): String {
    return this
        .replace("(", "")
        .replace(")", "")
        .replace("-", "")
        .replace(" ", "")
}

fun String.formatPhone(): String {

    // Each offset counts the characters already inserted, so "12345678901" becomes "(12) 3
    // 4567-8901"; on shorter input, any insert past the end is skipped.
    return StringBuilder(this)
        .insertSafe(0, "(")
        .insertSafe(3, ")")
        .insertSafe(4, " ")
        .insertSafe(6, " ")
        .insertSafe(11, "-").toString()
}

/**
 * Expects the pt-BR currency format; any parse failure returns 0.0, which cannot be told apart
 * from a real zero.
 */
fun String.parseCurrency(): Double {
    return try {
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
        currencyFormat.parse(this).toDouble()
    } catch (e: Exception) {
        0.0
    }
}

/**
 * insert throws when the offset is greater than the length; in that case the builder is returned
 * unchanged.
 */
fun StringBuilder.insertSafe(offset: Int, str: String): StringBuilder {
    return try {
        this.insert(offset, str)
    } catch (ignored: IndexOutOfBoundsException) {
        this
    }
}

fun String.removeNonDigits(): String {
    val pattern = Pattern.compile("\\D")
    val matcher = pattern.matcher(this)
    return matcher.replaceAll("")
}

fun Any.toJsonOrEmpty(): String {
    return try {
        val gson = Gson()
        gson.toJson(this)
    } catch (e: Exception) {
        ""
    }
}

fun String.extractDigits(): String {
    val pattern = Pattern.compile("\\D")
    val matcher = pattern.matcher(this)
    return matcher.replaceAll("")
}

/**
 * Weights are aligned to the end of the string, so weight needs at least as many entries as there
 * are characters, and every character must be a digit. For example, "12" with weights [3, 2] gives
 * 3+4=7 and 11-7=4; remainders of 0 and 1 give 0.
 */
fun String.checkDigit(weight: IntArray): Int {
    var sum = 0
    for (index in this.length - 1 downTo  0) {
        val digit = this.substring(index, index + 1).toInt()
        sum += digit * weight[weight.size - this.length + index]
    }

    var value = 11 - sum % 11

    return if (value > 9) 0 else value
}

/** The address with each word capitalised, as the profile shows it. */
fun String.formatAddress(): String = capitalizeWords()

/** The product name with each word capitalised. */
fun formatProductName(name: String): String = name.capitalizeWords()

fun toLongOrZero(value: Long?): Long = value ?: 0L
